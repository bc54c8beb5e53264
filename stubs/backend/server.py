#!/usr/bin/env python3
"""Stand-in for the app's backend server, which can't be had: the portal API (the app's base URL
https://portal.backend.example/api/ becomes http://127.0.0.1:PORT/api/) and the image upload host
(https://backend.example/ becomes http://127.0.0.1:PORT/). Written from the app's HTTP client and
models only. State is kept in memory, seeded from a JSON file (seed.json beside this file).

    python3 server.py PORT [seed.json]      (PORT 0 picks a free port; the first line printed is "PORT n")
"""
import hmac
import json
import os
import re
import secrets
import sys
import threading
import time
import uuid
from datetime import datetime, timezone
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

NULL_DATE = "0001-01-01T00:00:00"  # the "no date" value the app's date adapter maps to null
TOKEN_TTL = 86400
SETTING_KEYS = ["BinIsFullNotification", "BinIsAlmostFullNotification", "BinEmptiedNotification",
                "DoorIsOpenNotification", "HatchIsOpenNotification", "BatteryLowNotification",
                "SensorDefectNotification", "NoCommunicationNotification", "CompressionNotPossibleNotification",
                "ClosingHatchNotPossibleNotification", "OpeningHatchNotPossibleNotification", "NewServiceNotification"]


class HttpError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code


def now():
    return format_date(datetime.now(timezone.utc))


def format_date(dt):
    return dt.astimezone(timezone.utc).strftime("%Y-%m-%dT%H:%M:%S.") + "%03dZ" % (dt.microsecond // 1000)


def parse_date(value, key, required=False):
    """RFC 3339 text (as the app's Moshi adapter writes it) to the stored form; None when absent."""
    if value is None or value == NULL_DATE:
        if required:
            raise HttpError(400, "%s is required" % key)
        return None
    if not isinstance(value, str):
        raise HttpError(400, "%s: expected a date string" % key)
    try:
        dt = datetime.fromisoformat(value[:-1] + "+00:00" if value.endswith(("Z", "z")) else value)
    except ValueError:
        raise HttpError(400, "%s: not an RFC 3339 date: %r" % (key, value))
    return format_date(dt if dt.tzinfo else dt.replace(tzinfo=timezone.utc))


def field(body, key, kind, required=False):
    """One value of a JSON body, checked for its type (bool is no number here)."""
    value = body.get(key)
    if value is None:
        if required:
            raise HttpError(400, "%s is required" % key)
        return None
    if not isinstance(value, kind) or (isinstance(value, bool) and kind is not bool):
        raise HttpError(400, "%s: wrong type" % key)
    return value


class Store:
    def __init__(self, seed):
        self.lock = threading.Lock()
        self.users = {u["id"]: u for u in seed["users"]}
        self.containers = {c["id"]: c for c in seed["containers"]}
        self.requests = {r["id"]: r for r in seed["serviceRequests"]}
        for c in self.containers.values():  # seed dates into the stored form
            for key in ("installed", "lastContact", "lastEmptied"):
                c[key] = parse_date(c.get(key), key)
        for r in self.requests.values():
            r.setdefault("files", [])
            r["created"] = parse_date(r["created"], "created")
            for m in r["remarks"]:
                m["createdDate"] = parse_date(m["createdDate"], "createdDate")
        self.tokens = {}  # token -> (user id, expiry)
        self.files = {}   # file key -> (bytes, content type)
        remarks = [m["id"] for r in self.requests.values() for m in r["remarks"]]
        devices = [d["ID"] for u in self.users.values() for d in u["devices"]]
        self.next = {"request": max(self.requests, default=0) + 1, "remark": max(remarks, default=0) + 1,
                     "device": max(devices, default=0) + 1, "file": 1}

    def new_id(self, kind):
        self.next[kind] += 1
        return self.next[kind] - 1

    def container(self, ident):
        if ident not in self.containers:
            raise HttpError(404, "no container %d" % ident)
        return self.containers[ident]

    def request(self, ident):
        if ident not in self.requests:
            raise HttpError(404, "no service request %d" % ident)
        return self.requests[ident]


def container_json(c):
    """A stored container in the form of the app's Container2."""
    return {
        "id": c["id"], "serial": c["serial"], "name": c["name"], "description": c.get("description"),
        "street": [{"language": "nl", "text": c["street"]}], "city": [{"language": "nl", "text": c["city"]}],
        "zipcode": c["zipcode"], "country": "NL",
        "gps_location": {"type": "Point", "coordinates": [c["lat"], c["lon"]]},  # the app reads [latitude, longitude]
        "district": {"name": c.get("district")}, "domainId": 1, "containerTypeId": c["type"], "typeId": None,
        "lastContact": c.get("lastContact") or NULL_DATE, "installationDate": c.get("installed") or NULL_DATE,
        "lastEmptied": c.get("lastEmptied") or NULL_DATE,
        "current": {"version": c.get("version", "2.4"), "fillRate": c.get("fill"), "battery": c.get("battery"),
                    "solar": c.get("solar"), "lock": c.get("lock"), "lockByUser": c.get("lockByUser", False),
                    "isRecentlyEmptied": c.get("recentlyEmptied", False), "pressings": c.get("pressings"),
                    "throwins": c.get("throwins")},
        "settings": {"almostFullPercentage": c.get("almostFull"), "fullPercentage": c.get("full")},
        "emptyings": c.get("emptyings", []),
    }


def file_json(f, host):
    """A stored image in the form of the app's ServiceFile."""
    return {"ID": f["ID"], "FileName": f["FileName"], "FileUrl": "http://%s/files/%s" % (host, f["key"])}


def request_json(store, r, host):
    """A stored service request in the form of the app's ServiceEntry (every key, remarks included)."""
    c = store.containers.get(r["containerId"])
    return {
        "id": r["id"], "category": r["category"], "issue_description": r["description"],
        "created_date": r["created"], "status": r["status"], "serial": c["serial"] if c else None,
        "container_id": r["containerId"], "containerId": r["containerId"], "createdDateTime": r["created"],
        "serviceRequestStatus": [dict(m, serviceRequestId=r["id"]) for m in r["remarks"]],
        "files": [file_json(f, host) for f in r["files"]],
    }


def page(items, query):
    """One page of a list, as the app's Container2Wrapper / ServiceEntryWrapper read it ("data")."""
    try:
        offset = int(query.get("offset", ["0"])[0])
        limit = int(query.get("limit", ["500"])[0])
    except ValueError:
        raise HttpError(400, "offset and limit must be integers")
    if offset < 0 or limit < 1:
        raise HttpError(400, "offset must be >= 0 and limit >= 1")
    return {"data": items[offset:offset + limit], "offset": offset, "limit": limit, "total": len(items)}


def full_name(user):
    return ("%s %s" % (user["firstName"], user["lastName"])).strip()


def add_status(store, r, note, created, status, warranty, actionee):
    remark = {"id": store.new_id("remark"), "statusNote": note, "createdDate": created or now(),
              "status": status, "warranty": warranty, "actionee": actionee}
    r["remarks"].append(remark)
    if status:
        r["status"] = status
    return dict(remark, serviceRequestId=r["id"])


# --- endpoints: (store, user, ids, body, handler) -> (status code, JSON value) ---

def login(store, user, ids, body, h):
    username = field(body, "username", str, True)
    password = field(body, "password", str, True)
    found = next((u for u in store.users.values() if u["username"] == username), None)
    if found is None or not hmac.compare_digest(found["password"].encode(), password.encode()):
        raise HttpError(401, "wrong username or password")
    token = secrets.token_urlsafe(32)
    store.tokens[token] = (found["id"], time.time() + TOKEN_TTL)
    return 200, {"accessToken": {"token": token, "ttl": TOKEN_TTL, "ttlBase": now()},
                 "user": {"id": found["id"], "email": found["email"], "firstName": found["firstName"],
                          "lastName": found["lastName"], "role": found["role"]}}


def list_containers(store, user, ids, body, h):
    return 200, page([container_json(store.containers[k]) for k in sorted(store.containers)], h.query)


def get_container(store, user, ids, body, h):
    return 200, container_json(store.container(ids[0]))


def list_requests(store, user, ids, body, h):
    host = h.headers.get("Host", "")
    return 200, page([request_json(store, store.requests[k], host) for k in sorted(store.requests)], h.query)


def get_request(store, user, ids, body, h):
    return 200, request_json(store, store.request(ids[0]), h.headers.get("Host", ""))


def create_request(store, user, ids, body, h):
    c = store.container(field(body, "containerId", int, True))
    field(body, "showSolved", bool)
    r = {"id": store.new_id("request"), "containerId": c["id"], "category": field(body, "category", str),
         "description": field(body, "issueDescription", str),
         "created": parse_date(body.get("createdDate"), "createdDate") or now(),
         "status": "new", "reporter": user["id"], "remarks": [], "files": []}
    store.requests[r["id"]] = r
    return 201, request_json(store, r, h.headers.get("Host", ""))


def add_remark(store, user, ids, body, h):
    r = store.request(ids[0])
    for key in ("statusNote", "status", "warranty", "actionee"):
        field(body, key, str)
    created = parse_date(body.get("createdDate"), "createdDate") or parse_date(body.get("date"), "date")
    return 201, add_status(store, r, body.get("statusNote"), created, body.get("status"),
                           body.get("warranty"), body.get("actionee") or user["firstName"])


def change_state(store, user, ids, body, h):
    r = store.request(ids[0])
    state = field(body, "ChangeServiceState", str, True).strip()
    if not state:
        raise HttpError(400, "ChangeServiceState must not be empty")
    add_status(store, r, None, None, state, None, user["firstName"])
    return 200, {"ChangeServiceState": state}


def upload_image(store, user, ids, body, h):
    r = store.request(ids[0])
    ctype = h.headers.get("Content-Type", "")
    if not ctype.startswith("multipart/form-data"):
        raise HttpError(400, "expected multipart/form-data")
    message = BytesParser(policy=HTTP).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
    part = next((p for p in message.iter_parts() if p.get_param("name", header="content-disposition") == "image"), None)
    if part is None:
        raise HttpError(400, "multipart part \"image\" is missing")
    data = part.get_payload(decode=True) or b""
    if not data:
        raise HttpError(400, "image is empty")
    key = uuid.uuid4().hex
    store.files[key] = (data, part.get_content_type())
    f = {"ID": store.new_id("file"), "FileName": part.get_filename() or key + ".jpg", "key": key}
    r["files"].append(f)
    return 201, file_json(f, h.headers.get("Host", ""))


def list_images(store, user, ids, body, h):
    return 200, [file_json(f, h.headers.get("Host", "")) for f in store.request(ids[0])["files"]]


def register_emptying(store, user, ids, body, h):
    c = store.container(ids[0])
    level = field(body, "FillLevel", int, True)
    if level < 0:
        raise HttpError(400, "FillLevel must be >= 0")
    date = parse_date(body.get("EmptyingDateTime"), "EmptyingDateTime", True)
    c.setdefault("emptyings", []).append({"FillLevel": level, "EmptyingDateTime": date})
    if not c.get("lastEmptied") or date >= c["lastEmptied"]:
        c.update(lastEmptied=date, fill=0, recentlyEmptied=True)
    return 200, {"FillLevel": level, "EmptyingDateTime": date}


def change_installation_date(store, user, ids, body, h):
    c = store.container(ids[0])
    if user["role"] == "Relation" or user["role"].endswith(" (Relation)"):
        raise HttpError(403, "relation users may not change the installation date")
    c["installed"] = parse_date(body.get("ChangeInstallationDate"), "ChangeInstallationDate", True)
    return 200, {"ChangeInstallationDate": c["installed"]}


def change_address(store, user, ids, body, h):
    c = store.container(ids[0])
    if user["role"] == "Read only (Relation)":
        raise HttpError(403, "read-only users may not change an address")
    street, number, city, zipcode = (field(body, k, str) for k in ("Street", "Number", "City", "Zip"))
    lat, lon = field(body, "Latitude", (int, float), True), field(body, "Longitude", (int, float), True)
    if not (-90 <= lat <= 90 and -180 <= lon <= 180):
        raise HttpError(400, "Latitude/Longitude out of range")
    if street is not None:
        c["street"] = ("%s %s" % (street, number or "")).strip()
    c.update({k: v for k, v in (("city", city), ("zipcode", zipcode)) if v is not None}, lat=lat, lon=lon)
    return 200, {"Street": street, "Number": number, "City": city, "Zip": zipcode, "Latitude": lat, "Longitude": lon}


def open_smart_access(store, user, ids, body, h):
    c = store.container(ids[0])
    transaction = next((v for v in body.values() if isinstance(v, str) and v), None)
    if transaction is None:
        raise HttpError(400, "a transaction id is required")
    if c["type"] != 3:
        raise HttpError(409, "container %d has no smart access control" % c["id"])
    c.update(lock=False, lockByUser=False, lastContact=now())
    return 200, body


def save_device(store, user, ids, body, h):
    device_id = field(body, "DeviceID", str, True)
    os_provider = field(body, "OSProvider", int, True)
    if os_provider not in (0, 1):
        raise HttpError(400, "OSProvider must be 0 (Android) or 1 (Apple)")
    device = next((d for d in user["devices"] if d["DeviceID"] == device_id), None)
    if device:
        device["OSProvider"] = os_provider
        return 200, device
    device = {"ID": store.new_id("device"), "DeviceID": device_id, "OSProvider": os_provider}
    user["devices"].append(device)
    return 201, device


def list_devices(store, user, ids, body, h):
    return 200, user["devices"]


def settings_json(user):
    return {k: bool(user["settings"].get(k, False)) for k in SETTING_KEYS}


def save_settings(store, user, ids, body, h):
    for k in SETTING_KEYS:
        if field(body, k, bool) is not None:
            user["settings"][k] = body[k]
    return 200, settings_json(user)


def get_settings(store, user, ids, body, h):
    return 200, settings_json(user)


def get_me(store, user, ids, body, h):
    """The user in the form of the app's UserInfo."""
    return 200, {"ID": str(user["id"]), "FirstName": user["firstName"], "LastName": user["lastName"],
                 "Role": user["role"], "NotificationSettingsPush": settings_json(user), "MobileDevices": user["devices"]}


ROUTES = [(m, re.compile(p + "$"), fn) for m, p, fn in [
    ("POST", r"auth/login", login),
    ("GET", r"container", list_containers),
    ("GET", r"container/(\d+)", get_container),
    ("GET", r"service-request", list_requests),
    ("POST", r"service-request", create_request),
    ("GET", r"service-request/(\d+)", get_request),
    ("POST", r"service-request/(\d+)/status", add_remark),
    ("POST", r"service-request/(\d+)/changeState", change_state),
    ("POST", r"service-request/(\d+)/image", upload_image),
    ("GET", r"service-request/(\d+)/image", list_images),
    ("POST", r"containers/(\d+)/registerEmptying", register_emptying),
    ("POST", r"containers/(\d+)/changeInstallationDate", change_installation_date),
    ("POST", r"containers/(\d+)/changeAddress", change_address),
    ("POST", r"containers/(\d+)/startSmartAccessTransaction", open_smart_access),
    ("GET", r"users/me", get_me),
    ("GET", r"users/me/devices", list_devices),
    ("POST", r"users/me/devices", save_device),
    ("GET", r"users/me/settings", get_settings),
    ("POST", r"users/me/settings", save_settings),
]]


class Handler(BaseHTTPRequestHandler):
    store = None

    def log_message(self, *args):
        pass

    def send(self, code, payload, ctype="application/json; charset=utf-8"):
        data = payload if isinstance(payload, bytes) else json.dumps(payload).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        if code == 401:
            self.send_header("WWW-Authenticate", "Bearer")
        self.end_headers()
        self.wfile.write(data)

    def handle_any(self, method):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        url = urlsplit(self.path)
        self.query = parse_qs(url.query)
        path = url.path[len("/api/"):] if url.path.startswith("/api/") else url.path.lstrip("/")
        path = path.rstrip("/")
        try:
            if method == "GET" and path.startswith("files/"):  # image URLs are loaded without a token
                with self.store.lock:
                    found = self.store.files.get(path[len("files/"):])
                if found is None:
                    raise HttpError(404, "no such file")
                return self.send(200, found[0], found[1])
            route = next(((fn, m) for meth, rx, fn in ROUTES if meth == method for m in [rx.match(path)] if m), None)
            if route is None:
                raise HttpError(404, "no endpoint %s %s" % (method, url.path))
            fn, match = route
            with self.store.lock:
                user = None
                if fn is not login:
                    auth = self.headers.get("Authorization", "")
                    entry = self.store.tokens.get(auth[7:]) if auth.startswith("Bearer ") else None
                    if entry is None or entry[1] < time.time():
                        raise HttpError(401, "missing, unknown or expired bearer token")
                    user = self.store.users[entry[0]]
                parsed = None
                if method == "POST" and fn is not upload_image:
                    try:
                        parsed = json.loads(body.decode("utf-8"))
                    except (UnicodeDecodeError, ValueError):
                        raise HttpError(400, "body is not valid JSON")
                    if not isinstance(parsed, dict):
                        raise HttpError(400, "body must be a JSON object")
                code, payload = fn(self.store, user, [int(g) for g in match.groups()], body if fn is upload_image else parsed, self)
            self.send(code, payload)
        except HttpError as e:
            self.send(e.code, {"error": str(e), "status": e.code})

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")


def main():
    if len(sys.argv) not in (2, 3):
        sys.exit("usage: server.py PORT [seed.json]")
    seed_path = sys.argv[2] if len(sys.argv) == 3 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")
    with open(seed_path, encoding="utf-8") as f:
        Handler.store = Store(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    server.daemon_threads = True
    print("PORT %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()

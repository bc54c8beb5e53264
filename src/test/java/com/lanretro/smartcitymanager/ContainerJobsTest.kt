/*
 * Tests the containers tab and the screens a container's detail opens, against the backend. It
 * covers list loading, search, sorting and refresh, the warning shown when the backend fails, map
 * markers and callouts, the country box the map opens on, and detail actions: address and
 * installation date edits, route, services, emptying reports, scans and opening. Each test logs in
 * through start, which builds RootActivity and waits for all seven containers. detail opens one
 * container by searching its serial and tapping the only row left. backend reads a container
 * straight from the server with a separate login, so a test can check what the app saved.
 */
package com.lanretro.smartcitymanager

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapView
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.repo.Emptying
import com.lanretro.smartcitymanager.util.CalloutLayout
import com.lanretro.smartcitymanager.util.CountryBoundingBox
import com.lanretro.smartcitymanager.util.WarningView
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Date

/** The containers tab, its map, and a container's detail with what it opens. */
@RunWith(RobolectricTestRunner::class)
class ContainerJobsTest {
    private lateinit var root: RootActivity
    /**
     * The active fragment is cast, so this works only while the containers tab is the one shown.
     */
    private val containers get() = root.activeFragment as ContainerFragment
    /**
     * Serials in display order, which search and sorting both change.
     */
    private val serials get() = containers.containersToDisplay.map { it.item!!.serial }

    @Before fun setUp() = Harness.start()
    @After fun tearDown() = Harness.stop()

    /**
     * Logs in before building RootActivity so it opens on the tabs. It then waits until all seven
     * containers show, the count every test relies on.
     */
    private fun start(user: String = "jansen", password: String = "Afval-2024") {
        Api.getInstance(Harness.context).login(user, password)
        root = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        assertTrue(Harness.waitFor { serials.size == 7 })
    }

    /**
     * Sets the query without submitting it. The tests read the filtered list right afterwards.
     */
    private fun search(text: String) =
        (containers.toolbar!!.menu.findItem(R.id.menu_search).actionView as SearchView).setQuery(text, false)

    /**
     * Builds the activity named by from's last started intent. The caller chooses T, and the cast
     * is unchecked.
     */
    private fun <T : Activity> follow(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** Searches the serial, taps its row, lets the detail load. */
    private fun detail(serial: String): Activity {
        search(serial)
        val list = root.findViewById<RecyclerView>(R.id.containerListView)
        // The search must leave exactly one row before that row is tapped.
        assertTrue(Harness.waitFor { list.childCount == 1 })
        list.getChildAt(0).performClick()
        // Gives the detail one second to load, using a condition that never holds.
        return follow<Activity>(root).also { Harness.waitFor(1000) { false } }
    }

    private fun texts(activity: Activity) = Harness.visibleTexts(activity)

    /** Switches the containers tab to its map and waits until the map is laid out. */
    private fun openMap(): MapView {
        containers.toolbar!!.menu.performIdentifierAction(R.id.menu_map, 0)
        // The map counts as ready once it is shown, has its map object and has a nonzero width.
        // The tap and pixel tests need real sizes.
        assertTrue(Harness.waitFor { root.findViewById<MapView>(R.id.map)?.let { it.isShown && it.map != null && it.width > 0 } == true })
        return root.findViewById(R.id.map)
    }

    /** The container as the backend has it. */
    private fun backend(id: Int): String {
        val base = System.getProperty("smartcity.api")
        val login = (URL(base + "auth/login").openConnection() as HttpURLConnection).apply { doOutput = true }
        login.outputStream.write("""{"username":"jansen","password":"Afval-2024"}""".toByteArray())
        val token = Regex("\"token\": \"([^\"]+)\"").find(login.inputStream.reader().readText())!!.groupValues[1]
        return URL(base + "container/$id").openConnection().apply { setRequestProperty("Authorization", "Bearer $token") }
            .getInputStream().reader().readText()
    }

    /**
     * Grants the fine location permission and sets a last known GPS location, so the route screen
     * has a position to start from.
     */
    private fun locatedAt(latitude: Double, longitude: Double) {
        shadowOf(Harness.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(Harness.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude })
    }

    @Test
    fun listLoadsSearchesAndPullToRefreshReloads() {
        start()
        assertTrue(Harness.waitFor { texts(root).containsAll(listOf("DF-2001", "Kanaalweg textiel", "75%")) })
        search("x") // matches the name "Kanaalweg textiel" only
        assertEquals(listOf("DF-2001"), serials)
        search("")
        Api.getInstance(Harness.context).saveEmptying(101, Emptying(0, Date())) // empties UF-1001 (86%)
        // A pull ends in the refresh listener when the spinner animation ends, which Robolectric never
        // draws: call the listener the list set.
        val swipe = root.findViewById<SwipeRefreshLayout>(R.id.swipeView)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The reloaded list must show the emptying, with container 101 now at fill rate 0.
        assertTrue(Harness.waitFor { containers.containersToDisplay.first { it.item!!.identifier == 101 }.item!!.current!!.fillRate == 0 })
    }

    @Test
    fun sortModesOrderTheList() {
        start()
        // Each menu item maps to the full expected order of all seven serials. Each sort runs on
        // the list the previous one left.
        val orders = mapOf(
            R.id.menu_sort_name to "HH-1004 DF-2002 DF-2001 UF-1002 UF-1001 SF-1003 SA-1005",
            R.id.menu_sort_filling_low_to_high to "DF-2002 HH-1004 UF-1002 SA-1005 SF-1003 DF-2001 UF-1001",
            R.id.menu_sort_filling_high_to_low to "UF-1001 DF-2001 SF-1003 SA-1005 UF-1002 HH-1004 DF-2002",
            R.id.menu_sort_serial to "DF-2001 DF-2002 HH-1004 SA-1005 SF-1003 UF-1001 UF-1002")
        for ((item, order) in orders) {
            containers.toolbar!!.menu.performIdentifierAction(item, 0)
            // The order is checked right after the menu action with no wait, so sorting must apply
            // at once.
            assertEquals(order, serials.joinToString(" "))
        }
    }

    @Test
    fun backendDownShowsWarningOverCachedListAndTapRetries() {
        start()
        val backend = System.getProperty("smartcity.api")
        // Sends to this address fail, so the reload fails. The list must still show the containers
        // it already had under the warning.
        System.setProperty("smartcity.api", "http://127.0.0.1:9/api/")
        containers.forceReload()
        val warning = root.findViewById<WarningView>(R.id.warningView)
        assertTrue(Harness.waitFor { warning.isShown && warning.text.startsWith("The server cannot be reached") })
        assertTrue(texts(root).contains("DF-2001"))
        System.setProperty("smartcity.api", backend)
        // Tapping the warning retries the load. Each check idles the main looper 100 ms so the
        // hide can finish.
        warning.performClick()
        assertTrue(Harness.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); !warning.isShown })
        var shown = false
        // Shows a warning without animation and waits until its callback has set shown.
        warning.show("No animation", false) { shown = true }
        assertTrue(Harness.waitFor { shown })
    }

    @Test
    fun mapShowsAMarkerPerContainerAndCalloutOpensDetail() {
        start()
        val mapView = openMap()
        for (container in containers.containersToDisplay.map { it.item!! }) {
            // Zoomed in on it, a tap on the middle hits its marker only.
            mapView.map!!.setCenter(container.getGeoCoordinate(), Map.Animation.NONE, 20.0, 0f, 0f)
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                // Sends a down and then an up at the view's center as one tap.
                mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, mapView.width / 2f, mapView.height / 2f, 0))
            // The callout's title must show the serial of the container just tapped.
            assertTrue(Harness.waitFor { mapView.findViewById<TextView>(R.id.title)?.text == container.serial })
        }
        // Climbs the parents of the last title until it reaches the CalloutLayout that holds it.
        val callout = generateSequence(mapView.findViewById<View>(R.id.title)) { it.parent as? View }.first { it is CalloutLayout } as CalloutLayout
        // Its padding makes room for the shadow once, however many children it has.
        val twoChildren = CalloutLayout(root).apply { addView(View(root)); addView(View(root)) }
        // A fresh layout is built so the padding measured comes from CalloutLayout itself and not
        // from how the map uses it.
        assertEquals(callout.shadowBlurRadius.toInt(), twoChildren.paddingTop)
        callout.performClick()
        // The callout belongs to the last container tapped, so the detail it opens must show the
        // last serial.
        assertTrue(texts(follow(root)).contains(serials.last()))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun mapMarkerTurnsGreenWhenAReloadBringsAnEmptying() {
        start()
        val mapView = openMap()
        mapView.map!!.setCenter(containers.containersToDisplay.first { it.item!!.serial == "UF-1001" }.item!!.getGeoCoordinate(), Map.Animation.NONE, 20.0, 0f, 0f)
        // Draws the whole map into a bitmap and reads the center pixel, where the centered
        // container's marker sits.
        fun marker() = Bitmap.createBitmap(mapView.width, mapView.height, Bitmap.Config.ARGB_8888)
            .also { mapView.draw(Canvas(it)) }.getPixel(mapView.width / 2, mapView.height / 2)
        assertEquals(0xFFC62828.toInt(), marker()) // full: 86%
        Api.getInstance(Harness.context).saveEmptying(101, Emptying(0, Date()))
        containers.forceReload()
        // After the emptying is saved and the list reloads, the center pixel must change to the
        // green color.
        assertTrue(Harness.waitFor { marker() == 0xFF2E7D32.toInt() })
    }

    @Test
    fun mapOpensOverTheCountryOfTheLocale() {
        // A town in each country whose box the map zooms to first.
        val towns = """RUS 55.76 37.62, LKA 6.93 79.86, CAN 45.42 -75.70, ATA -77.85 166.67, GRL 64.18 -51.72,
            WSM -13.83 -171.76, GHA 5.60 -0.19, UGA 0.35 32.58, GUY 6.80 -58.16, SGS -54.28 -36.51, UZB 41.30 69.24,
            HTI 18.54 -72.34, NER 13.51 2.11, FJI -18.14 178.44, CUB 23.11 -82.37, TON -21.14 -175.20, MRT 18.08 -15.98,
            NCL -22.27 166.44, BFA 12.37 -1.52, GUM 13.47 144.75, GIN 9.64 -13.58, TKM 37.96 58.33, SYC -4.62 55.45,
            MDV 4.18 73.51, ZAR -4.32 15.31, NGA 9.08 7.40, SRB 44.79 20.45, MLI 12.64 -8.00, LBR 6.30 -10.80,
            SLE 8.48 -13.23, GUF 4.92 -52.33, TJK 38.56 68.79"""
        // Each entry splits into a code, a latitude and a longitude. The box for that code must
        // contain the town, and the code is used as the failure message.
        for (town in towns.split(",").map { it.trim().split(" ") }) {
            val box = CountryBoundingBox.boundingBoxForIso3Code(town[0])!!
            assertTrue(town[0], town[1].toDouble() in box.latitudeMin..box.latitudeMax && town[2].toDouble() in box.longitudeMin..box.longitudeMax)
        }
    }

    @Test
    fun detailShowsTheValuesOfEachContainer() {
        start()
        val paper = texts(detail("UF-1001"))
        // Values include a date written month/day/year. UF-1001 must not offer an emptying report.
        assertTrue(paper.containsAll(listOf("Oudegracht papier", "Oudegracht 12, Utrecht", "86%", "72%", "03/15/2021")))
        assertFalse(paper.contains("Report emptying"))
        val textile = texts(detail("DF-2001"))
        // DF-2001 does offer the emptying report button.
        assertTrue(textile.containsAll(listOf("Kanaalweg 60, Utrecht", "75%", "09/12/2023", "Report emptying")))
        // HH-1004 is locked by a user, SA-1005 otherwise.
        val locks = listOf(104, 105).map { shadowOf(Api.getInstance(Harness.context).session!!.container2Repo.get(it).item!!.getStateStatus(root).icon).createdFromResId }
        // The resource each state icon was created from tells the two lock states apart.
        assertEquals(listOf(R.drawable.ic_info_state_user_closed, R.drawable.ic_info_state_closed), locks)
    }

    @Test
    fun addressEditIsSavedAndTheDetailShowsIt() {
        start()
        // The second edit empties the street: the app sends it so and the backend keeps the city.
        for ((before, street) in listOf("Neude 1" to "Neude 7", "Neude 7" to "")) {
            val detail = detail("UF-1002")
            assertTrue(texts(detail).contains("$before, Utrecht"))
            detail.findViewById<View>(R.id.addressTextView).performClick()
            val edit = follow<ContainerAddressEditFragment.Activity>(detail)
            assertEquals(before, edit.findViewById<EditText>(R.id.streetEditText).text.toString())
            edit.findViewById<EditText>(R.id.streetEditText).setText(street)
            edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
            assertTrue(Harness.waitFor { edit.isFinishing })
            // The backend's JSON must hold the new street text, including the empty one.
            assertTrue(backend(102).contains("\"text\": \"$street\""))
            // The detail screen must update to show the edited street.
            assertTrue(Harness.waitFor { texts(detail).contains("$street, Utrecht") })
        }
    }

    @Test
    fun readOnlyRelationUserEditsNeitherAddressNorInstallationDate() {
        // The test expects this user to have no edit rights.
        start("bakker", "Alleen-lezen")
        val detail = detail("UF-1002")
        assertFalse(detail.findViewById<View>(R.id.addressTextView).isClickable)
        detail.findViewById<View>(R.id.addressTextView).performClick()
        detail.findViewById<View>(R.id.installationDateTextView).performClick()
        // Neither tap may open an edit screen or a date picker.
        assertNull(shadowOf(detail).nextStartedActivity)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun pickedInstallationDateIsSavedAndShown() {
        start()
        val detail = detail("HH-1004")
        detail.findViewById<View>(R.id.installationDateTextView).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months start at zero, so 4 is May and the detail shows 05/17/2019.
        picker.updateDate(2019, 4, 17)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        assertTrue(Harness.waitFor { texts(detail).contains("05/17/2019") })
        // The match stops at the tens digit of the day, so any day from 10 to 19 passes.
        assertTrue(backend(104).contains("\"installationDate\": \"2019-05-1"))
    }

    @Test
    fun routeShowsTheDistanceFromTheCurrentLocation() {
        locatedAt(52.0894, 5.1101)
        start()
        val detail = detail("UF-1001")
        detail.findViewById<View>(R.id.routeButton).performClick()
        val distance = follow<RouteFragment.Activity>(detail).findViewById<TextView>(R.id.distanceTextView)
        // The text must read as meters and minutes, with any digits.
        assertTrue(Harness.waitFor { distance.text.matches(Regex("\\d+ m, about \\d+ min")) })
    }

    @Test
    fun leavingTheRouteBeforeTheLocationArrives() {
        locatedAt(52.0894, 5.1101)
        start()
        val intent = Intent().putExtras(Api.getInstance(Harness.context).session!!.container2Repo.get(101).argumentsBundle)
        // Takes the route activity through its whole lifecycle before the location can arrive. The
        // test passes if the late answer after destroy does not throw.
        Robolectric.buildActivity(RouteFragment.Activity::class.java, intent).create().start().resume().pause().stop().destroy()
        Harness.waitFor(300) { false } // the location answer comes now
    }

    @Test
    fun servicesListShowsOnlyThisContainersRequests() {
        start()
        val detail = detail("UF-1001")
        detail.findViewById<View>(R.id.servicesButton).performClick()
        val services = follow<ContainerServiceFragment.Activity>(detail)
        val list = services.findViewById<RecyclerView>(R.id.serviceEntryListView)
        // Exactly two rows, the service requests of this one container.
        assertTrue(Harness.waitFor { list.childCount == 2 })
        assertTrue(texts(services).containsAll(listOf("Klep sluit niet goed", "Display toont niets")))
    }

    @Test
    fun emptyingReportOf75ReachesTheBackend() {
        start()
        val detail = detail("DF-2002")
        detail.findViewById<View>(R.id.reportEmptyingButton).performClick()
        val report = follow<ReportEmptyingFragment.Activity>(detail)
        // Picks 75 and submits. The screen must finish at once, while sending goes on until the
        // backend shows fill level 75 for container 107.
        report.findViewById<View>(R.id.value75).performClick()
        report.findViewById<View>(R.id.bottomSubmitButton).performClick()
        assertTrue(report.isFinishing)
        assertTrue(Harness.waitFor { backend(107).contains("\"FillLevel\": 75") })
    }

    @Test
    fun scanOfADataFillContainerOpensTheEmptyingReport() {
        start()
        // A scanned DF container opens the detail, which starts the emptying report by itself. A
        // scanned UF container opens the detail but nothing further.
        root.showContainerWithSerial("DF-2001", bundleOf("cameFromScanner" to true))
        val detail = follow<ContainerDetailFragment.Activity>(root)
        assertEquals(ReportEmptyingFragment.Activity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        root.showContainerWithSerial("UF-1001", bundleOf("cameFromScanner" to true))
        assertNull(shadowOf(follow<ContainerDetailFragment.Activity>(root)).nextStartedActivity)
    }

    @Test
    fun openControlStaysHiddenAndItsActionOpensTheContainer() {
        start()
        val open = detail("SA-1005").findViewById<View>(R.id.openContainerButton)
        // The open control stays hidden, yet clicking it still runs its action: a toast confirms
        // it, and the backend then reports the lock as false.
        assertEquals(View.GONE, open.visibility)
        open.performClick()
        assertTrue(Harness.waitFor { ShadowToast.getTextOfLatestToast() == "The container is open." })
        assertTrue(backend(105).contains("\"lock\": false"))
    }
}

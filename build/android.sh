#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpack the AARs that the dependency plugin copied
# (classes onto the class path, res/ to aapt), make R for the app and every library with aapt v1, and
# tell Robolectric where the manifest and the resource package are.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
work=$out/aar/unpacked
rm -rf "$work" "$out/aar/test-classes" "$out/generated-sources/r"
mkdir -p "$work" "$out/classes" "$out/aar/test-classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=() packages=()
for aar in "$out"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "$work/$name"
  unzip -q -o "$aar" -d "$work/$name"
  if [ -f "$out/aar/main/$name.aar" ]; then
    [ -f "$work/$name/classes.jar" ] && unzip -q -o "$work/$name/classes.jar" -d "$out/classes"
    if [ -d "$work/$name/res" ] && [ -n "$(ls -A "$work/$name/res")" ]; then
      # aapt v1 knows <item type="id" .../> only
      find "$work/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$work/$name/res")
      packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$work/$name/AndroidManifest.xml" | head -n 1)")
    fi
  else
    [ -f "$work/$name/classes.jar" ] && unzip -q -o "$work/$name/classes.jar" -d "$out/aar/test-classes"
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-crunch --extra-packages "$extra" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.lanretro.smartcitymanager
PROPS

#!/usr/bin/env bash
# Android steps Maven has no plugin for: unpack the AARs (classes onto the class output, res into the
# aapt input), link the app's and the libraries' resources with Debian's aapt into R.java and
# resources.ap_, and write Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar-classes" "$t/aar-test-classes" "$t/test-config/com/android/tools" "$t/assets"
unpack() { # $1 = aar, $2 = where its classes go
  local name dir; name=$(basename "$1" .aar); dir="$t/aar-unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$2" 2>/dev/null || true
    if [ -d "$dir/res" ]; then
      rm -rf "$dir/res/values-v31"
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  echo "$dir"
}
res=(); pkgs=()
for aar in "$t"/aar/*.aar; do
  dir=$(unpack "$aar" "$t/aar-classes")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ "$pkg" != androidx.viewpager ] && pkgs+=("$pkg")
done
for aar in "$t"/aar-test/*.aar; do unpack "$aar" "$t/aar-test-classes" > /dev/null; done
extra=$(IFS=:; echo "${pkgs[*]}:com.creativityapps.gmailbackgroundlibrary")
rm -rf "$t/r-new" && mkdir -p "$t/r-new"
aapt package -f -m --auto-add-overlay -J "$t/r-new" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -I "$fw" -F "$t/resources.ap_" --extra-packages "$extra"
# R's ids are inlined into every class that uses them: when R changes, everything is compiled anew.
if ! diff -rq "$t/r-new" "$t/generated-sources/r" > /dev/null 2>&1; then
  rm -rf "$t/generated-sources/r" "$t/classes" "$t/test-classes"
  mkdir -p "$t/generated-sources" && mv "$t/r-new" "$t/generated-sources/r"
fi
# The AAR classes sit in the class output, which Maven puts on every class path.
[ -d "$t/classes/androidx" ] || { mkdir -p "$t/classes" && cp -r "$t/aar-classes/." "$t/classes/"; }
[ -d "$t/test-classes/androidx" ] || { mkdir -p "$t/test-classes" && cp -r "$t/aar-test-classes/." "$t/test-classes/"; }
cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=com.welneza.neon
PROPS

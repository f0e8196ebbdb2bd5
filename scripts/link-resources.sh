#!/usr/bin/env bash
# Build step that Maven runs in generate-sources (see pom.xml), from the project folder:
# unpacks each AAR that Maven copied into target/aar, puts its classes beside the app's classes,
# links the app's resources with those of the AARs through Debian's aapt (R.java for the app and
# for every AAR package, and the resource apk), and tells Robolectric where the apk and the
# manifest are.
set -euo pipefail
top=$PWD
target=$top/target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=(-S "$top/src/main/res")
packages=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then
    (cd "$target/classes" && jar xf "$dir/classes.jar")
  fi
  if [ -d "$dir/res" ]; then
    # aapt1 reads neither <id name=.../> nor a format on a framework attribute in a styleable.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name=("[^"]*")/>#<item type="id" name=\1/>#g' \
      -e '/name="android:/ s# format="[^"]*"##' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" "${res[@]}" -A "$top/src/main/assets" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
  "$target/resources.ap_" "$top/src/main/AndroidManifest.xml" \
  > "$target/test-classes/com/android/tools/test_config.properties"

#!/bin/bash
# Run by Maven (generate-sources): puts the AARs' classes on the class paths and makes R and the
# resources .ap_ from src/main/res, the manifest and each AAR's res with Debian's aapt.
set -euo pipefail
app_package="$1"
target=target
exploded=$target/aar/exploded
mkdir -p $exploded $target/classes $target/test-classes/com/android/tools $target/generated-sources/r

res_args=()
packages=()
for aar in $target/aar/main/*.aar; do
    dir=$exploded/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $target/classes; fi
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
# androidx.test's AARs, which Robolectric brings: their classes go on the test class path only.
for aar in $target/aar/test/*.aar; do
    unzip -p "$aar" classes.jar > $target/aar/test-classes.jar
    unzip -qo $target/aar/test-classes.jar -d $target/test-classes
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -A src/main/assets -J $target/generated-sources/r -F $target/resources.ap_

cat > $target/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app_package
PROPERTIES

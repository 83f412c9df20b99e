#!/usr/bin/env bash
# Run by the pom (generate-sources): unpacks the AAR libraries that copy-dependencies put in target/aars and
# target/test-aars, puts their classes on the class path, and runs Debian's aapt once over the app's res and every
# library's res, making R (target/generated-sources/r) and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
unpack() { # $1 = folder of AARs, $2 = classes folder
    for f in "$1"/*.aar; do
        d="$T/aar/$(basename "$f" .aar)"
        unzip -q -o "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qq -o "$j" -d "$2" -x 'META-INF/*' || [ $? = 11 ]; fi
        done
    done
}
if [ ! -f "$T/aar/.unpacked" ]; then
    unpack "$T/aars" "$T/classes"
    if [ -d "$T/test-aars" ]; then unpack "$T/test-aars" "$T/test-classes"; fi
    touch "$T/aar/.unpacked"
fi
res=() pkgs=(com.razorpay)
for d in "$T"/aar/*/; do
    [ -d "$d/res" ] || continue
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$p" = androidx.recyclerview ] && continue
    res+=(-S "$d/res")
    pkgs+=("$p")
done
# recyclerview's res is still needed for its attributes; its R class is in src/main/java with fixed numbers.
res+=(-S "$(ls -d "$T"/aar/recyclerview-*/)res")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"

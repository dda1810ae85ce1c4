#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the aars that copy-dependencies put in target/aars
# (main) and target/test-aars (test only), puts their classes in target/classes or
# target/test-classes, and makes R for the app and every library with res/ in one aapt call.
set -e
cd "$(dirname "$0")"
rm -rf target/unpacked target/generated-sources/r
mkdir -p target/classes target/test-classes target/generated-sources/r
res=()
pkgs=()

unpack() { # aar, classes folder
    local dir=target/unpacked/$(echo "${1#target/}" | tr / _)
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2"
    done
    rm -rf "$2/META-INF"
    if [ "$2" = target/classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}

for aar in $(find target/aars -name '*.aar' | sort); do
    unpack "$aar" target/classes
done
for aar in $(find target/test-aars -name '*.aar' | sort); do
    [ -f "target/aars/${aar#target/test-aars/}" ] || unpack "$aar" target/test-classes
done

extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com\.facebook\.ads$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$extra" -F target/resources.ap_

#!/usr/bin/env bash
# Puts the classes of each AAR that Maven copied to target/aars on the class path (main AARs into
# target/classes, test-scope AARs into target/test-classes) and makes R for the app and every
# library with resources, with aapt, into target/generated-sources/r and target/resources.ap_.
set -euo pipefail
base=$1
target=$2
work=$target/aar-unpacked
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
packages=()
shopt -s nullglob
for aar in "$target"/aars/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    name=$(basename "$aar" .aar)
    dir=$work/$scope/$name
    dest=$target/classes
    [ "$scope" = test ] && dest=$target/test-classes
    if [ ! -e "$dir/.unpacked" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # 11: a jar with no classes (some AARs only carry resources)
            [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$dest" '*.class' || [ $? -eq 11 ]; }
        done
        touch "$dir/.unpacked"
    fi
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

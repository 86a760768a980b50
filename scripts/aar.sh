#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes (classes.jar, libs/*.jar) into target/classes, and has Debian's
# aapt make R with final fields for the app and for each AAR's package, plus the resource
# table Robolectric loads (target/resources.ap_).
# R_OUT and AP_OUT move the outputs elsewhere (a check beside a running build).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
r_out=${R_OUT:-$t/generated-sources/r}
ap_out=${AP_OUT:-$t/resources.ap_}
mkdir -p "$t/classes" "$t/aar-x" "$r_out"
res=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-x/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$j" ] && (cd "$t/classes" && jar xf "$j")
        done
        rm -rf "$t/classes/META-INF"
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
app_res=()
[ -d "$root/src/main/res" ] && app_res=(-S "$root/src/main/res")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${app_res[@]}" "${res[@]}" \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$r_out" -F "$ap_out"

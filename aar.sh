#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes) and has aapt make R for the app and each library, and the resource package.
set -e
cd target
rm -rf aar && mkdir -p aar r classes
res= pkgs=
for a in aars/*.aar; do
    d=aar/$(basename "$a" .aar)
    mkdir "$d" && (cd "$d" && jar xf "../../$a")
    [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_ --extra-packages "${pkgs#:}"

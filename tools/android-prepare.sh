#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpack each AAR (its classes into target/classes),
# and run aapt over the app's resources and the AARs' (R sources and target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes
if [ ! -f $T/aar/.done ]; then
  rm -rf $T/aarfiles $T/aar
  mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=$T/aarfiles
  for f in $T/aarfiles/*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d $T/classes; fi
  done
  touch $T/aar/.done
fi
res=(-S src/main/res)
pkgs=web.browser.network:com.huxq17.download:butterknife
for d in $T/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != net.i2p.android.lib.helper ] && pkgs="$pkgs:$p"
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res[@]}" "${assets[@]}" -I $FRAMEWORK -F $T/resources.ap_ --extra-packages "$pkgs"

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar: their classes go into target/classes, their
# res/ to aapt. Then aapt makes R.java for the app's R packages and each library's package, and the
# resource apk that Robolectric reads (named in com/android/tools/test_config.properties).
set -euo pipefail
export LC_ALL=C
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
AAR=$T/aar X=$T/aar-res GEN=$T/generated-sources/r OUT=$T/classes
STAMP=$T/resources.stamp
# R packages that the app's code imports, beside the libraries' own.
APP_PKGS="gallery.hidepictures.photovault.lockgallery.lib me.selnotec.imaging com.lanbetec.photoeditor com.bramerel.edit com.moloco.sdk net.galdelio.ad.api phone.cleaner.cache.junk app app.gallery_edit com.fb.common.lib com.ga.editor com.ga.editor.basecommon com.google.ads.mediation.pangle com.intuisoft.plaza com.lanbetec.photo.component.artificial com.simplemobiletools.commons app.brush app.drawing.brush app.scroll2 app.upgrade app.obvitia app.imageeditor.view dev.in.moreapp messaging2 vk.adapter me.selnotec.imaging.dialog gallery.hidepictures.photovault.lockgallery.biz.story gallery.hidepictures.photovault.lockgallery.debug phone.cleaner.cache.junk.clean phone.cleaner.cache.junk.utils phone.cleaner.cache.junk.app androidx.appcompat.app com.lanbetec.photoeditor.drawing com.lanbetec.photoeditor.croprotateperspective com.lanbetec.photoeditor.croprotateperspective.widgets"
LIST=$T/library-classes.list
if [ -f "$STAMP" ] && [ -f "$LIST" ] && [ -z "$(find "$B/src/main/res" "$B/src/main/assets" "$B/src/main/AndroidManifest.xml" "$AAR" "$B/build" -newer "$STAMP" -print -quit)" ]; then
  # The libraries' classes stay; the project's own, from an earlier build, go, so that a class whose
  # source has left the build can't stand in for it.
  (cd "$OUT" && find . -name '*.class' | sort | comm -23 - "$LIST" | xargs -r -d '\n' rm -f)
  exit 0
fi
rm -rf "$X" "$GEN" "$OUT"
mkdir -p "$X" "$GEN" "$OUT"
pkgs=$APP_PKGS
res_args=(-S "$T/res-app")
for f in "$AAR"/*.aar; do
  d=$X/$(basename "$f" .aar)
  mkdir -p "$d"
  unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x '*module-info.class' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$OUT" 2>/dev/null || true
  done
  rm -rf "$d/classes.jar" "$d/libs"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs $p"
  if [ -d "$d/res" ]; then
    res_args+=(-S "$d/res")
  fi
done
(cd "$OUT" && find . -name '*.class' | sort > "$LIST")
python3 "$B/build/fixres.py" "$X"
pkgs=$(echo $pkgs | tr ' ' '\n' | grep -vx 'gallery.hidepictures.photovault.lockgallery' | sort -u | paste -sd:)
# A first, quick run lists the resources; those that no public id names get theirs (build/resids.py).
python3 "$B/build/resids.py" copy "$B/src/main/res" "$T/res-app"
aapt package -f --no-crunch --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
python3 "$B/build/resids.py" public "$T/resources.ap_" "$T/res-app"
# The app's assets (the story's default music, its "Original" lookup table) go into the same apk.
aapt package -f -m --auto-add-overlay -J "$GEN" -M "$B/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$B/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
python3 "$B/build/resids.py" swap "$T/resources.ap_" "$GEN"
# Every other R package gets the same class (as aapt's --extra-packages writes it, but in seconds).
R=$GEN/gallery/hidepictures/photovault/lockgallery/R.java
for p in ${pkgs//:/ }; do
  mkdir -p "$GEN/${p//.//}" && sed "s/^package .*;/package $p;/" "$R" > "$GEN/${p//.//}/R.java"
done
mkdir -p "$OUT/com/android/tools"
cat > "$OUT/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=gallery.hidepictures.photovault.lockgallery
PROPS
touch "$STAMP"

#!/usr/bin/env bash
# Run by the pom before compiling. Unpacks the AARs that Maven copied to target/aars, puts their
# classes where the compilers and tests find them (target/classes), and links src/main/res with
# their resources through aapt: R.java for the app and each library, and the resource apk that
# Robolectric loads (target/resources.ap_).
set -eu
t=target
rm -rf $t/aars-unpacked $t/generated-sources/r
mkdir -p $t/aars-unpacked $t/classes $t/generated-sources/r
res=(-S src/main/res)
packages=()
for aar in $t/aars/*.aar; do
  dir=$t/aars-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes -x 'META-INF/*'; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_

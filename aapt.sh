# Unpacks the AARs onto the class path and links all resources into R and the apk Robolectric reads.
set -e
t=$PWD/target
res=(-S src/main/res) packages=
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  python3 -m zipfile -e $aar $d
  python3 -m zipfile -e $d/classes.jar $t/classes
  [ -d $d/res ] && res+=(-S $d/res)
  packages+=:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
# aapt v1 knows no <id> tag
grep -rl '<id name=' $t/aar | xargs -r sed -i 's/<id name=/<item type="id" name=/'
mkdir -p $t/gen $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" --extra-packages ${packages#:} -J $t/gen -F $t/res.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.automotive.mtools\n' \
  $PWD/src/main/AndroidManifest.xml $t/res.apk > $t/test-classes/com/android/tools/test_config.properties

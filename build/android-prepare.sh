#!/usr/bin/env bash
# Android steps of the Maven build (called by maven-antrun-plugin in generate-sources):
#  1. unpacks the AARs that maven-dependency-plugin copied to <build>/aar/{main,test}-files
#     (Maven never puts an AAR on a class path, and plexus-archiver has no 'aar' unarchiver);
#  2. puts their classes.jar (and libs/*.jar) contents into <build>/classes (main AARs) or
#     <build>/test-classes (test-only AARs, e.g. androidx.test:monitor from Robolectric);
#  3. compiles the app's and the libraries' resources with aapt (Android 10, Debian's package):
#     R.java for the app package and for every library package whose R.txt is not empty, and a
#     resources APK that Robolectric loads in its default (binary) resources mode;
#  4. writes com/android/tools/test_config.properties, which Robolectric reads from the test
#     class path (Maven copies it there from <build>/generated-test-resources/robolectric).
#
# Usage: android-prepare.sh <project basedir> <build directory> <app package> [<package>=<type>/<name>[,...] ...]
#   each further argument is an R class that code names although no AAR here declares its package
#   (the code imports com.facebook.R and androidx.navigation.ui.R): it gets those symbols, with the
#   ids aapt gave them, in a source root of its own that kotlinc reads too
#   MODE=unpack    only steps 1-2 (the AAR module of the two-module variant)
#   MODE=resources only steps 3-4, AAR_ROOT=<directory holding main/, the unpacked AARs>
# Needs: aapt and /usr/share/android-framework-res/framework-res.apk
#   (apt-get install -y aapt android-framework-res); unzip, or else the JDK's jar tool.
set -euo pipefail

basedir=$1
builddir=$2
app_package=$3
shift 3
extra_r=("$@")
mode=${MODE:-all}          # all | unpack (AARs only) | resources (aapt only)
aar_root=${AAR_ROOT:-$builddir/aar}

aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$basedir/src/main/AndroidManifest.xml
app_res=$basedir/src/main/res
app_assets=$basedir/src/main/assets

classes_dir=$builddir/classes
test_classes_dir=$builddir/test-classes
gen_dir=$builddir/generated-sources/r
lib_gen_dir=$builddir/generated-sources/r-libs
extra_gen_dir=$builddir/generated-sources/r-extra
android_dir=$builddir/android
config_dir=$builddir/generated-test-resources/robolectric/com/android/tools

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

# extract <zip> <dest dir> [entry patterns...]
extract() {
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -q -o "$zip" "$@" -d "$dest" || [ $? -eq 11 ]  # 11: no entry matched
  else
    (cd "$dest" && jar xf "$zip" "$@")
  fi
}

# AARs are built for aapt2, which accepts two things in values/*.xml that aapt (v1) rejects:
#  - <id name="x"/>  ("Found tag id where item is expected")  ->  <item type="id" name="x"/>
#  - a format on a framework attribute named in a declare-styleable, e.g.
#    <attr format="float" name="android:alpha"/>  ("Attribute android:alpha has already been
#    defined")  ->  <attr name="android:alpha"/>
# and, in layouts and other XML, a reference to an id that is declared further down the same file
# ("No resource found that matches the given name (at 'checkedButton' with value '@id/x')"):
#  @id/x  ->  @+id/x
# androidx.core 1.7+ names android:lStar (API 31, unknown to the API 29 framework-res.apk: "In
# <declare-styleable> ColorStateListItem, unable to find attribute android:lStar"). It becomes an
# app attribute named android_lStar, whose R field is the one core's code reads,
# R.styleable.ColorStateListItem_android_lStar; nothing sets it, so lStar is simply ignored, as on
# API < 31. An android:lStar="..." in a color XML is dropped.
aapt2_to_aapt1() {
  local dir=$1
  [ -d "$dir/res" ] || return 0
  find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr format="float" name="android_lStar"/>#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#"@id/#"@+id/#g' -e 's#[[:space:]]android:lStar="[^"]*"##g'
}

# unpack_aars <dir of .aar files> <dir to unpack them in> <class output dir>
unpack_aars() {
  local files=$1 unpacked=$2 out=$3 aar name dir jar
  rm -rf "$unpacked"
  mkdir -p "$unpacked" "$out"
  [ -d "$files" ] || return 0
  for aar in "$files"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    extract "$aar" "$dir"
    aapt2_to_aapt1 "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$out"; fi
    done
  done
}

if [ "$mode" != resources ]; then
unpack_aars "$builddir/aar/main-files" "$builddir/aar/main" "$classes_dir"
unpack_aars "$builddir/aar/test-files" "$builddir/aar/test" "$test_classes_dir"
fi
[ "$mode" = unpack ] && exit 0

# Kotlin 1.7 reads Kotlin metadata up to 1.8; under -Xskip-metadata-version-check (see pom.xml) it
# also reads 1.9, but a META-INF/*.kotlin_module written by Kotlin 2 crashes it
# ("InvalidProtocolBufferException: Protocol message contained an invalid tag (zero)"). Drop such
# files from the AAR classes: Kotlin code then sees that library's top-level functions as
# FileNameKt.f(), as Java does. (A jar dependency with one must be excluded instead: see
# test-parameter-injector in pom.xml.)
for module in "$classes_dir"/META-INF/*.kotlin_module "$test_classes_dir"/META-INF/*.kotlin_module; do
  [ -f "$module" ] || continue
  major=$(od -An -tu1 -j4 -N4 "$module" | awk '{print $4}')
  if [ "${major:-0}" -ge 2 ]; then
    echo "dropping $module (Kotlin metadata $major.x)"
    rm -f "$module"
  fi
done

rm -rf "$gen_dir" "$lib_gen_dir" "$extra_gen_dir" "$android_dir"
mkdir -p "$gen_dir" "$lib_gen_dir" "$extra_gen_dir" "$android_dir" "$config_dir"

res_args=(-S "$app_res")
libs_with_r=()
# Libraries in a fixed order (by file name, groupId first). With --auto-add-overlay the first -S
# that defines a resource wins; the app comes first.
while IFS= read -r lib; do
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    res_args+=(-S "$lib/res")
  fi
  # R.txt lists the symbols of the library's own R class (its resources and those of its
  # dependencies); a library whose R.txt is empty never loads an R class.
  if [ -s "$lib/R.txt" ]; then
    libs_with_r+=("$lib")
  fi
done < <(find "$aar_root/main" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort)

asset_args=()
[ -d "$app_assets" ] && asset_args=(-A "$app_assets")

# R.java of the app package (with final ids) and R.txt, all symbols with the ids given to them.
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen_dir" --output-text-symbols "$android_dir" \
  -F "$android_dir/resources.ap_"

# One R class per library package, holding only the symbols of that library's R.txt with the ids
# aapt gave them (what the Android Gradle plugin does; aapt's --extra-packages would instead write
# every symbol into every library's R.java: 24 x 36,000 lines here, 8 s of javac). They go to a
# source root of their own that javac compiles (the AAR classes load them at run time) and kotlinc
# does not parse.
lib_r_java() {  # <library R.txt> <app R.txt> <package>
  awk -v pkg="$3" '
    FNR == NR { want[$2 SUBSEP $3] = 1; next }
    !(($2 SUBSEP $3) in want) { next }
    {
      value = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static " $1 " " $3 " = " value ";\n"
    }
    END {
      print "package " pkg ";"
      print "public final class R {"
      for (i = 1; i <= n; i++) {
        print "  public static final class " order[i] " {"
        printf "%s", body[order[i]]
        print "  }"
      }
      print "}"
    }' "$1" "$2"
}
r_packages=0
for lib in "${libs_with_r[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_package" ] || continue
  out=$lib_gen_dir/${pkg//.//}/R.java
  [ -f "$out" ] && continue  # two AARs of one package
  mkdir -p "$(dirname "$out")"
  lib_r_java "$lib/R.txt" "$android_dir/R.txt" "$pkg" > "$out"
  r_packages=$((r_packages + 1))
done

for spec in "${extra_r[@]}"; do
  pkg=${spec%%=*}
  out=$extra_gen_dir/${pkg//.//}/R.java
  [ -f "$out" ] && { echo "$pkg already has an R class" >&2; exit 1; }
  mkdir -p "$(dirname "$out")"
  tr ',' '\n' <<< "${spec#*=}" | awk -F/ '{print "int", $1, $2}' |
    lib_r_java /dev/stdin "$android_dir/R.txt" "$pkg" > "$out"
  r_packages=$((r_packages + 1))
done

# Robolectric parses the (text) manifest itself; keep a copy beside the APK.
cp "$manifest" "$android_dir/AndroidManifest.xml"

cat > "$config_dir/test_config.properties" <<EOF
android_merged_manifest=$android_dir/AndroidManifest.xml
android_resource_apk=$android_dir/resources.ap_
android_custom_package=$app_package
EOF

echo "android-prepare: $(ls "$aar_root/main" | wc -l) main AARs;" \
  "R.java for $app_package + $r_packages library packages; $((${#res_args[@]} / 2)) res dirs"

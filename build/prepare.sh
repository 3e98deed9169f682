#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): links the built sources into target/kept-src,
# unpacks the AARs' classes into target/classes, makes R and the resources apk with Debian's aapt,
# and writes Robolectric's test_config.properties.
# Arguments: the app package, the packages that get an R of their own, the excluded globs.
set -euo pipefail
app_package=$1; r_packages=$2; excluded=$3
base=$(pwd); target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

# 1. The sources that are built: src/main/java less the exclusion list.
rm -rf "$target/kept-src"; mkdir -p "$target/kept-src"
set -f
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r file; do
    kept=1
    for glob in $excluded; do
        # A glob with a leading ! takes back files that an earlier glob left out.
        # shellcheck disable=SC2053
        if [[ $glob == !* ]]; then [[ $file == ${glob#!} ]] && kept=1; else [[ $file == $glob ]] && kept=0; fi
    done
    [ $kept = 1 ] || continue
    mkdir -p "$target/kept-src/$(dirname "$file")"
    ln -s "$base/src/main/java/$file" "$target/kept-src/$file"
done
set +f

# 2. The AARs: classes onto the class path, res rewritten so that Debian's aapt (API 29) reads it.
rm -rf "$target/aar"; mkdir -p "$target/aar" "$target/classes"
res_args=()
lib_packages=()
IFS=: read -ra aars < "$target/aars.txt" || true
for aar in "${aars[@]}"; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    unzip -q -o "$aar" -d "$dir"
    # The pre-AndroidX support library (com.android.support, for AndPermission 1.1.2) repeats 13 classes of
    # androidx core (kept: -n never overwrites, -o lets core overwrite) and declares the same attrs as core
    # in other formats, which aapt rejects: only its classes are taken, its res is left out.
    support=0; [[ $aar == */com/android/support/* ]] && support=1
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        if [ $support = 1 ]; then unzip -q -n "$jar" -d "$target/classes"; else unzip -q -o "$jar" -d "$target/classes"; fi
    done
    lib_packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    [ $support = 1 ] && continue
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
            -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
            -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
            -e 's|"@id/|"@+id/|g'
        res_args+=(-S "$dir/res")
    fi
done

# 3. One resource table for the whole app; R for the app, its parts and the libraries.
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I "$framework" -F "$target/resources.apk"
app_r=$gen/${app_package//.//}/R.java
sed -i 's/public static final class/public static class/' "$app_r"
types=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' "$app_r")
for package in $r_packages "${lib_packages[@]}"; do
    [ -n "$package" ] && [ "$package" != "$app_package" ] || continue
    mkdir -p "$gen/${package//.//}"
    {
        echo "package $package;"
        echo "public final class R {"
        for type in $types; do echo "    public static class $type extends $app_package.R.$type {}"; done
        echo "}"
    } > "$gen/${package//.//}/R.java"
done

# 4. Robolectric reads the binary resources, the manifest and the assets from here.
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$app_package
EOF

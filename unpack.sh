#!/bin/sh
# Unpacks the AARs given, their classes into target/classes; links all resources into
# target/r.apk and writes the R sources to target/gen.
set -e
i=0 res= packages=
for aar; do
	i=$((i + 1)) dir=target/aar/$i
	rm -rf $dir && mkdir -p $dir
	unzip -qo "$aar" -d $dir
	[ ! -f $dir/classes.jar ] || unzip -qo $dir/classes.jar -d target/classes
	[ ! -d $dir/res ] || res="$res -S $dir/res"
	packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
done
rm -rf target/gen target/maven-status
mkdir -p target/gen
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
	-I /usr/share/android-framework-res/framework-res.apk -F target/r.apk -J target/gen --extra-packages ${packages#:}
cp stubs/data.json target/data.json

export PATH=/system/bin:/system/xbin:$PATH
umask 022

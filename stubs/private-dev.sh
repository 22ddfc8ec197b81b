#!/usr/bin/env bash
# Runs a command with /dev/ttyS0 masked in a private mount namespace. On the machines this project
# is built on, /dev/ttyS0 is the system console, and the tool's port scan (jssc, at every start and
# Refresh) would open it and toggle its DTR. Inside the namespace it is an empty file, which jssc
# does not list; every other device, /dev/ttyACM0 of the stand-in included, stays as it is.
# Usage: stubs/private-dev.sh COMMAND [ARG...]   (needs root, as mounting does)
set -eu
if [ ! -c /dev/ttyS0 ]; then
	exec "$@"
fi
mask=$(mktemp)
exec unshare -m bash -c 'mount --bind "$0" /dev/ttyS0 && exec "$@"' "$mask" "$@"

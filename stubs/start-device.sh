#!/usr/bin/env bash
# Stand-in for the Welviro DECT handset and repeater (not the real device): makes a socat pty pair and runs
# stubs/HandsetStandIn.java on its device end, until this script ends (exit, Ctrl-C or TERM end both).
# Usage: stubs/start-device.sh [PORT] [stand-in args, e.g. --locked]
#   PORT        the tool's end, default /dev/ttyACM0 (a /dev/ttyACM* name is listed by the tool and sorts first)
#   DEVICE_END  (env) the stand-in's end, default /tmp/welviro-<port name>.device (outside /dev: never listed)
# Needs socat (apt-get install -y socat) and root for links in /dev.
set -euo pipefail

PORT=/dev/ttyACM0
if [[ $# -gt 0 && $1 != -* ]]; then
	PORT=$1
	shift
fi
if [[ $PORT == /dev/ttyS0 ]]; then
	echo "refusing $PORT: it is the system console" >&2
	exit 2
fi
DEVICE=${DEVICE_END:-/tmp/welviro-$(basename "$PORT").device}
HERE=$(cd "$(dirname "$0")" && pwd)
command -v socat >/dev/null || { echo "socat is missing: apt-get install -y socat" >&2; exit 1; }
for f in "$PORT" "$DEVICE"; do
	if [[ -e $f || -L $f ]]; then
		echo "$f already exists; is another stand-in running?" >&2
		exit 1
	fi
done

SOCAT_PID=
STANDIN_PID=
cleanup() {
	trap - EXIT INT TERM
	[[ -n $STANDIN_PID ]] && kill "$STANDIN_PID" 2>/dev/null
	[[ -n $SOCAT_PID ]] && kill "$SOCAT_PID" 2>/dev/null
	wait 2>/dev/null
	for f in "$PORT" "$DEVICE"; do
		[[ -L $f ]] && rm -f "$f"
	done
	return 0
}
trap cleanup EXIT
trap 'exit 130' INT
trap 'exit 143' TERM

socat -d -d pty,raw,echo=0,link="$PORT" pty,raw,echo=0,link="$DEVICE" &
SOCAT_PID=$!
for _ in $(seq 50); do
	[[ -e $PORT && -e $DEVICE ]] && break
	sleep 0.1
done
if [[ ! -e $PORT || ! -e $DEVICE ]]; then
	echo "socat did not create $PORT and $DEVICE" >&2
	exit 1
fi

java "$HERE/HandsetStandIn.java" "$DEVICE" "$@" &
STANDIN_PID=$!
echo "tool port $PORT, device end $DEVICE (socat $SOCAT_PID, stand-in $STANDIN_PID)" >&2
wait "$STANDIN_PID"

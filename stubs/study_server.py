#!/usr/bin/env python3
"""Study server stand-in (stubs/): not the real study server.

The app's SyncApiClient (src/main/java/ng/research/physicsai/sync/SyncApiClient.kt) talks to a
study server that cannot be had here. This is a small working replacement with only the endpoints
that client calls, written from those calls and from what their callers do with the answers. It
keeps everything in memory (nothing is written to disk) and binds 127.0.0.1 only.

    python3 stubs/study_server.py --port 8765 --researcher-token <token> [--researcher-token <token2>]

--port 0 picks a free port. Once it accepts connections it prints one line, "LISTENING <port>".

Tokens: register-device issues a device token (only its SHA-256 is kept); POST /api/v1/sync/batch
takes the token of an active device. The researcher endpoints take any of the --researcher-token
values. A missing or unknown bearer token gets 401.
"""
import argparse
import hashlib
import json
import secrets
import threading
import time
from decimal import Decimal
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


def java_double(value):
    # Kotlin Double.toString(): plain digits from 1e-3 up to 1e7, else "d.dddE<exp>".
    if value == 0 or 1e-3 <= abs(value) < 1e7:
        return repr(value)
    sign, digits, exponent = Decimal(repr(value)).normalize().as_tuple()
    text = "".join(map(str, digits))
    return ("-" if sign else "") + text[0] + "." + (text[1:] or "0") + "E" + str(exponent + len(text) - 1)


def escape(text):
    # Same replacements, in the same order, as SyncPayloadBuilder.escape.
    for old, new in (("\\", "\\\\"), ('"', '\\"'), ("\n", "\\n"), ("\r", "\\r"), ("\t", "\\t")):
        text = text.replace(old, new)
    return text


def canonical(value):
    """The text SyncPayloadBuilder.canonicalJson builds: keys sorted as Java strings, no spaces."""
    if value is None:
        return "null"
    if isinstance(value, bool):
        return "true" if value else "false"
    if isinstance(value, int):
        return str(value)
    if isinstance(value, float):
        return java_double(value)
    if isinstance(value, dict):
        keys = sorted(value, key=lambda k: k.encode("utf-16-be"))
        return "{" + ",".join('"%s":%s' % (escape(k), canonical(value[k])) for k in keys) + "}"
    if isinstance(value, list):
        return "[" + ",".join(canonical(item) for item in value) + "]"
    return '"%s"' % escape(str(value))


def checksum(value):
    return hashlib.sha256(canonical(value).encode("utf-8")).hexdigest()


def sha256_text(text):
    return hashlib.sha256(text.encode("utf-8")).hexdigest()


def now_millis():
    return int(time.time() * 1000)


DEVICE_KEYS = {"device_id", "participant_id", "token_sha256", "active", "replaced_by"}
RECORD_KEYS = {"record_id", "payload", "payload_checksum", "received_at_epoch_millis"}


class HttpError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status = status


class StudyState:
    def __init__(self, researcher_tokens):
        self.researcher_tokens = list(researcher_tokens)
        self.lock = threading.Lock()
        self.devices = {}          # device_id -> device entry
        self.records = {}          # record_id -> envelope as received, plus received_at_epoch_millis
        self.authorizations = {}   # participant_id -> the device last authorized to replace its others
        self.conflicts = set()     # record ids a conflicting version was sent for
        self.rejected = 0          # rejected record submissions

    # --- tokens ---
    def is_researcher(self, token):
        return token is not None and any(secrets.compare_digest(token.encode("utf-8"), t.encode("utf-8"))
                                         for t in self.researcher_tokens)

    def device_for(self, token):
        if token is None:
            return None
        digest = sha256_text(token)
        return next((d for d in self.devices.values()
                     if d["active"] and secrets.compare_digest(d["token_sha256"], digest)), None)

    # --- devices ---
    def register_device(self, device_id, participant_id):
        token = secrets.token_urlsafe(32)
        held = self.devices.get(device_id)
        if held is not None:
            if held["participant_id"] != participant_id:
                raise HttpError(409, "device %s is registered to another participant" % device_id)
            if not held["active"]:
                raise HttpError(409, "device %s was replaced by %s" % (device_id, held["replaced_by"]))
            held["token_sha256"] = sha256_text(token)  # a repeat registration gets a fresh token
            return 200, token
        self.devices[device_id] = {
            "device_id": device_id, "participant_id": participant_id, "token_sha256": sha256_text(token),
            "active": True, "replaced_by": None, "registered_at_epoch_millis": now_millis(),
        }
        return 201, token

    def authorize_replacement(self, participant_id, new_device_id):
        held = self.devices.get(new_device_id)
        if held is not None and held["participant_id"] != participant_id:
            raise HttpError(409, "device %s is registered to another participant" % new_device_id)
        # The participant's other devices are replaced: their tokens stop working.
        for old in self.devices.values():
            if old["participant_id"] == participant_id and old["device_id"] != new_device_id and old["active"]:
                old["active"] = False
                old["replaced_by"] = new_device_id
        self.authorizations[participant_id] = new_device_id

    # --- records ---
    def take_batch(self, body):
        if body.get("protocol_version") != 1:
            raise HttpError(400, "protocol_version must be 1")
        records = body.get("records")
        if not isinstance(records, list):
            raise HttpError(400, "records must be a list")
        outcomes = [self.take_record(record) for record in records]
        self.conflicts |= {o["record_id"] for o in outcomes if o["status"] == "CONFLICT"}
        self.rejected += sum(1 for o in outcomes if o["status"] == "REJECTED")
        return {"outcomes": outcomes}

    def take_record(self, record):
        record_id = record.get("record_id") if isinstance(record, dict) else None
        if not isinstance(record_id, str) or not record_id:
            return {"record_id": str(record_id or ""), "status": "REJECTED", "message": "record_id is missing"}
        payload = record.get("payload")
        if not isinstance(payload, dict):
            return {"record_id": record_id, "status": "REJECTED", "message": "payload is missing"}
        if record.get("payload_checksum") != checksum(payload):
            return {"record_id": record_id, "status": "REJECTED",
                    "message": "payload_checksum does not match the payload"}
        held = self.records.get(record_id)
        if held is not None:
            # A package export adds envelope keys to the payload, so a record is a repeat when the
            # two payloads agree on every key they share.
            shared = held["payload"].keys() & payload.keys()
            if all(canonical(held["payload"][k]) == canonical(payload[k]) for k in shared):
                return {"record_id": record_id, "status": "ALREADY_RECEIVED"}
            return {"record_id": record_id, "status": "CONFLICT",
                    "message": "server holds record %s with payload_checksum %s"
                               % (record_id, held["payload_checksum"])}
        self.records[record_id] = dict(record, received_at_epoch_millis=now_millis())
        return {"record_id": record_id, "status": "ACCEPTED"}

    # --- researcher views ---
    def sync_health(self):
        today = time.localtime()[:3]
        participants = {d["participant_id"] for d in self.devices.values()}
        participants |= {r["participant_id"] for r in self.records.values() if r.get("participant_id")}
        return {
            "participants": len(participants),
            "active_devices": sum(1 for d in self.devices.values() if d["active"]),
            "master_records": len(self.records),
            "conflicts": len(self.conflicts),
            "rejected": self.rejected,
            "synced_today": sum(1 for r in self.records.values()
                                if time.localtime(r["received_at_epoch_millis"] / 1000)[:3] == today),
        }

    def data(self):
        return {
            "devices": sorted(self.devices.values(), key=lambda d: d["device_id"]),
            "records": sorted(self.records.values(), key=lambda r: r["record_id"]),
            "authorizations": dict(self.authorizations),
            "conflicts": sorted(self.conflicts),
            "rejected": self.rejected,
        }

    def master_backup(self):
        data = self.data()
        return {
            "backup_id": "MB-" + secrets.token_hex(8),
            "created_at_epoch_millis": now_millis(),
            "master_records": len(self.records),
            "db_checksum_sha256": checksum(data),
            "data": data,
        }

    def master_restore(self, backup):
        data = backup.get("data")
        backup_id = backup.get("backup_id")
        if not isinstance(data, dict) or not isinstance(backup_id, str):
            raise HttpError(400, "body is not a master backup (backup_id and data are required)")
        if backup.get("db_checksum_sha256") != checksum(data):
            raise HttpError(400, "db_checksum_sha256 does not match the backup data")
        try:
            devices = {d["device_id"]: dict(d) for d in data["devices"]}
            records = {r["record_id"]: dict(r) for r in data["records"]}
            authorizations = dict(data["authorizations"])
            conflicts, rejected = set(data["conflicts"]), int(data["rejected"])
        except (KeyError, TypeError, ValueError) as cause:
            raise HttpError(400, "master backup data is incomplete: %r" % cause)
        if any(not DEVICE_KEYS <= d.keys() for d in devices.values()) or \
                any(not RECORD_KEYS <= r.keys() or not isinstance(r["payload"], dict) for r in records.values()):
            raise HttpError(400, "master backup data has incomplete devices or records")
        previous = checksum(self.data()) if self.devices or self.records else None
        self.devices, self.records, self.authorizations = devices, records, authorizations
        self.conflicts, self.rejected = conflicts, rejected
        answer = {"backup_id": backup_id, "master_records": len(records), "db_checksum_sha256": checksum(data)}
        if previous is not None:
            answer["previous_checksum"] = previous
        return answer


def required_text(body, *names):
    values = [body.get(name) for name in names]
    if not all(isinstance(v, str) and v.strip() for v in values):
        raise HttpError(400, "%s required" % " and ".join(names))
    return values


class Handler(BaseHTTPRequestHandler):
    server_version = "StudyServerStandIn/1"

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")

    def handle_request(self, method):
        state = self.server.state
        self.raw_body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            with state.lock:
                status, answer = self.route(state, method, self.path.split("?", 1)[0])
        except HttpError as error:
            status, answer = error.status, {"error": str(error)}
        self.send_json(status, answer)

    def route(self, state, method, path):
        if (method, path) == ("GET", "/health"):
            return 200, {"status": "ok"}
        if (method, path) == ("POST", "/api/v1/sync/register-device"):
            device_id, participant_id = required_text(self.body(), "device_id", "participant_id")
            status, token = state.register_device(device_id, participant_id)
            return status, {"device_token": token, "participant_id": participant_id, "device_id": device_id}
        if (method, path) == ("POST", "/api/v1/sync/batch"):
            if state.device_for(self.bearer()) is None:
                raise HttpError(401, "a device token of an active device is required")
            return 200, state.take_batch(self.body())
        researcher_routes = {
            ("GET", "/api/v1/researcher/sync-health"): lambda: state.sync_health(),
            ("POST", "/api/v1/researcher/devices/authorize-replacement"): lambda: self.authorize(state, self.body()),
            ("GET", "/api/v1/researcher/master-backup"): lambda: state.master_backup(),
            ("POST", "/api/v1/researcher/master-restore"): lambda: state.master_restore(self.body()),
            ("POST", "/api/v1/researcher/ingest-batch"): lambda: state.take_batch(self.body()),
        }
        if (method, path) in researcher_routes:
            if not state.is_researcher(self.bearer()):
                raise HttpError(401, "a researcher token is required")
            return 200, researcher_routes[(method, path)]()
        raise HttpError(404, "no such endpoint: %s %s" % (method, path))

    @staticmethod
    def authorize(state, body):
        participant_id, new_device_id = required_text(body, "participant_id", "new_device_id")
        state.authorize_replacement(participant_id, new_device_id)
        return {"status": "AUTHORIZED", "participant_id": participant_id, "new_device_id": new_device_id}

    def bearer(self):
        scheme, _, token = (self.headers.get("Authorization") or "").partition(" ")
        if scheme.lower() != "bearer" or not token.strip():
            return None
        return token.strip()

    def body(self):
        try:
            body = json.loads(self.raw_body.decode("utf-8"))
        except ValueError:
            raise HttpError(400, "body is not JSON")
        if not isinstance(body, dict):
            raise HttpError(400, "body must be a JSON object")
        return body

    def send_json(self, status, answer):
        data = json.dumps(answer).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    parser = argparse.ArgumentParser(description="In-memory stand-in for the PhysicsAI study server.")
    parser.add_argument("--port", type=int, default=8765, help="port on 127.0.0.1; 0 picks a free one")
    parser.add_argument("--researcher-token", action="append", required=True, dest="researcher_tokens",
                        help="a bearer token the researcher endpoints accept (repeatable)")
    args = parser.parse_args()
    if not all(token.strip() for token in args.researcher_tokens):
        parser.error("--researcher-token must not be blank")
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.state = StudyState(args.researcher_tokens)
    print("LISTENING %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()

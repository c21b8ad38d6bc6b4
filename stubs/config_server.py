# Stand-in for the maker's ad-configuration server (not the real one): serves the entries in
# adconfig.json beside this file (0 app id, 1 banner unit, 2 interstitial unit, 3 interval in ms)
# as JSON at /adconfig on localhost. Usage: python3 stubs/config_server.py [port], default 8080.
import http.server
import pathlib
import sys


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path != "/adconfig":
            self.send_error(404)
            return
        body = pathlib.Path(__file__).with_name("adconfig.json").read_bytes()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
http.server.HTTPServer(("localhost", port), Handler).serve_forever()

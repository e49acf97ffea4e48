# Stand-in for the events web API, which can't be had here: answers the app's requests on
# localhost:8765 from the JSON data file named on the command line, read anew for each request.
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

FIELDS = {'sporttype': 'SportType', 'eventid': 'EventId', 'divisionid': 'DivisionId'}
RECORDS = {'messages': 'Message', 'games': 'Game', 'teams': 'Team'}


def answer(data, path, query):
    app = data['Application']
    if path == ['applications']:
        if app.get('Inactive'):
            return {}
        if 'SportType' in query:
            app['Events'] = [e for e in app['Events'] if e.get('SportType') == query['SportType']]
            app['SelectedSport'] = query['SportType']
        return {'Application': app}
    if path == ['messages']:
        return {'Messages': data['Messages']}
    if len(path) == 2 and path[0] in RECORDS and path[1].isdigit():
        name = RECORDS[path[0]]
        query['Id'] = int(path[1])
        found = [r for r in data[name + 's'] if all(r.get(k) == v for k, v in query.items())]
        return {name: found[0]} if found else {}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        with open(sys.argv[1]) as f:
            data = json.load(f)
        url = urlparse(self.path)
        query = {FIELDS[k]: int(v[0]) for k, v in parse_qs(url.query).items() if k in FIELDS}
        body = answer(data, url.path.strip('/').split('/'), query)
        if body is None:
            return self.send_error(404)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())


ThreadingHTTPServer(('localhost', 8765), Handler).serve_forever()

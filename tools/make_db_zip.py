#!/usr/bin/env python3
"""Builds src/main/assets/SGPhoneDB_bak.zip, the database unnamed/DatabaseHelper copies on first start.

Its plainest working form: one entry SGPhoneDB.db holding the tables the app itself creates (empty but for the
usage distribution PQ_DISTRIBUTION, which the app only reads)
(the CREATE TABLE statements of unnamed/PhoneDbHelper.onCreate, read from the Java source), the
android_metadata table Android keeps in a shipped database, and user_version 1 (the version the
app's SQLiteOpenHelpers open it with, so opening it does not run onCreate again).
Usage (from the project root): python3 tools/make_db_zip.py .
"""
import os, re, sqlite3, sys, tempfile, zipfile

root = sys.argv[1] if len(sys.argv) > 1 else '.'
src = open(os.path.join(root, 'src/main/java/unnamed/PhoneDbHelper.java'), encoding='utf-8').read()
src = re.sub(r'//[^\n]*', '', src)

# each Java statement "sql = "CREATE ..." + "..." ...;" -> the concatenated string literals
ddl = []
for m in re.finditer(r'sql\s*=\s*((?:"(?:[^"\\]|\\.)*"\s*\+?\s*)+);', src):
    sql = ''.join(re.findall(r'"((?:[^"\\]|\\.)*)"', m.group(1)))
    if re.match(r'\s*CREATE\s+TABLE', sql, re.I):
        ddl.append(sql)

# the columns AYModel/DBHelper.updateDataBase adds to them (the shipped database is at that schema)
dbh = open(os.path.join(root, 'src/main/java/com/sc/SGPhone/AYModel/DBHelper.java'), encoding='utf-8').read()
ddl += re.findall(r'"(ALTER TABLE [^"]*)"', dbh)

tmp = tempfile.mkdtemp()
db_path = os.path.join(tmp, 'SGPhoneDB.db')
db = sqlite3.connect(db_path)
for sql in ddl:
    db.execute(sql)
# the monthly-usage distribution the usage score is read against (ScoreCalculator via PqDistributionStore):
# bands of 50 kWh, the share of consumers in each band and the share at or below its end
counts = [120, 260, 410, 520, 560, 530, 470, 390, 310, 240, 180, 130, 95, 70, 50, 36, 26, 18, 12, 8, 14]
total, running = sum(counts), 0
for i, n in enumerate(counts):
    running += n
    s, e = i * 50, (i + 1) * 50 if i < len(counts) - 1 else 99999
    db.execute("INSERT INTO PQ_DISTRIBUTION VALUES (?,?,?,?,?,?,?)",
               (s, e, '%d-%d' % (s, e), n, round(100.0 * n / total, 2), round(100.0 * running / total, 2), '2024-06-01'))
db.execute("CREATE TABLE android_metadata (locale TEXT)")
db.execute("INSERT INTO android_metadata VALUES ('zh_CN')")
db.execute('PRAGMA user_version = 1')
db.commit()
tables = [r[0] for r in db.execute("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' ORDER BY name")]
db.close()

out = os.path.join(root, 'src/main/assets/SGPhoneDB_bak.zip')
os.makedirs(os.path.dirname(out), exist_ok=True)
with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as z:
    z.write(db_path, 'SGPhoneDB.db')
print(out, len(tables), 'tables:', ' '.join(tables))

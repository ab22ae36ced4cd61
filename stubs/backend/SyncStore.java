/*
 * Part of the stand-in for the app's own backend server (BackendServer): one account's synced data.
 * It applies the operation logs the app reports to /api/operationLog/report (each {interfaceName,
 * module, optType, localId, optTime, interfaceParam}), keeps every record by module and localId, and
 * gives them back in the shapes the app's beans read (offline pages, lists, the trunk update).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** The records of one account, by module (the second segment of the interface name) and localId. */
final class SyncStore {

    /** One stored record: the fields the app last sent, with the server id and the time of change. */
    static final class Record {
        final long localId;
        long id;
        long updated;
        boolean deleted;
        final JsonObject data = new JsonObject();

        Record(long localId, long id) {
            this.localId = localId;
            this.id = id;
        }
    }

    private final AtomicLong ids;
    private final Map<String, LinkedHashMap<Long, Record>> modules = new LinkedHashMap<>();
    /** Modification history per "module:localId", as the app sends it in modifyRecordArray. */
    private final Map<String, JsonArray> modifyRecords = new LinkedHashMap<>();
    /** Every operation received, in order. */
    final List<JsonObject> operations = new ArrayList<>();
    final JsonObject settings = new JsonObject();
    long settingsUpdated;
    JsonObject gesture;
    long gestureUpdated;
    String watchLocalIds = "";
    /** The default template's fields that have options, by keyword: a system field added back is given these. */
    private final Map<String, JsonObject> systemFields = new LinkedHashMap<>();

    SyncStore(AtomicLong ids) {
        this.ids = ids;
    }

    /**
     * The default contact template every new account gets (the app caches it as default_template_data and
     * builds the contact screen from it): the system fields the app handles by keyword, in the order of its
     * field configuration, and the e-mail (type 8) and link (type 9) fields. Name and phone are fixed rows.
     */
    void defaultTemplate() {
        String[][] fields = {
                {"companyPosition", "公司职位", "公司/组织、职位", "3", ""},
                {"", "邮箱", "电子邮件", "8", ""},
                {"", "网址", "链接", "9", ""},
                {"connectionLabel", "人脉标签", "标签", "1", ""},
                {"connectionGroup", "人脉群组", "群组", "1", ""},
                {"birth", "生日", "公历/农历", "2", ""},
                {"relationship", "相关人", "人脉", "0", "父亲§母亲§配偶§子女§兄弟姐妹§朋友§同事§同学§领导§客户"},
                {"linkEvent", "互动记录", "互动记录", "3", ""}};
        JsonArray array = new JsonArray();
        for (String[] f : fields) {
            JsonObject field = new JsonObject();
            field.addProperty("localId", ids.incrementAndGet());
            if (!f[0].isEmpty()) field.addProperty("keyword", f[0]);
            field.addProperty("name", f[1]);
            field.addProperty("attribute1", f[2]);
            field.addProperty("type", Integer.parseInt(f[3]));
            field.addProperty("options", f[4]);
            // Each option with its own id, as the app reads them (a relation's kind is stored by its option's id);
            // ids of over five digits, since the app takes shorter ones for none (EChartsViewModel's relation text).
            JsonArray optionLocalIds = new JsonArray();
            String[] options = f[4].isEmpty() ? new String[0] : f[4].split("§");
            for (int i = 0; i < options.length; i++) {
                JsonObject option = new JsonObject();
                option.addProperty("localId", field.get("localId").getAsLong() * 100 + i + 1);
                option.addProperty("name", options[i]);
                optionLocalIds.add(option);
            }
            if (options.length > 0) {
                field.add("optionLocalIds", optionLocalIds);
                systemFields.put(f[0], field.deepCopy());
            }
            field.addProperty("isSys", f[0].isEmpty() ? "F" : "T");
            field.addProperty("isEnable", "T");
            field.addProperty("delStatus", "F");
            array.add(field);
        }
        JsonObject template = new JsonObject();
        template.addProperty("name", "默认模板");
        template.add("fieldArray", array);
        template.addProperty("createTime", time(System.currentTimeMillis()));
        upsert("connectionTemplate", ids.incrementAndGet(), template, System.currentTimeMillis());
    }

    // ---------------------------------------------------------------- operations

    /** Applies one operation log and returns its confirmation (the fields of OptSuccessData). */
    JsonObject apply(JsonObject op) {
        operations.add(op);
        String name = str(op.get("interfaceName")).replaceFirst("^/+", "");
        String[] seg = name.split("/");
        String module = seg.length > 1 ? seg[1] : "";
        String action = seg.length > 2 ? name.substring(name.indexOf('/', name.indexOf('/') + 1) + 1) : "";
        JsonObject p = object(op.get("interfaceParam"));
        long opLocalId = number(op.get("localId"));
        // A relation list is logged under the user's id and names its contact as myLocalId: kept per contact.
        long paramLocalId = number(p.get(p.has("localId") ? "localId" : "myLocalId"));
        long now = System.currentTimeMillis();

        long dataId = number(op.get("id"));
        String extend = "";
        String lower = action.toLowerCase();
        if (module.equals("setting")) {
            for (Map.Entry<String, JsonElement> e : p.entrySet()) settings.add(e.getKey(), e.getValue());
            settingsUpdated = now;
        } else if (module.equals("gesture")) {
            gesture = p.deepCopy();
            if (number(gesture.get("id")) == 0) gesture.addProperty("id", ids.incrementAndGet());
            dataId = number(gesture.get("id"));
            gestureUpdated = now;
        } else if (lower.contains("delete")) {
            for (long id : longs(p.get("idArray"))) markDeleted(module, byId(module, id), now);
            for (long id : longs(p.get("localIdArray"))) markDeleted(module, get(module, id), now);
            for (long id : longs(p.get("localIds"))) markDeleted(module, get(module, id), now);
            Record one = byId(module, number(p.get("id")));
            if (one == null) one = get(module, paramLocalId > 0 ? paramLocalId : opLocalId);
            markDeleted(module, one, now);
        } else if (module.equals("connection") && action.equals("batch/add")) {
            JsonArray pairs = new JsonArray();
            for (JsonElement e : array(p.get("connectionParamArray"))) {
                JsonObject person = object(e);
                long localId = number(person.get("localId"));
                if (localId == 0) continue;
                Record r = upsert(module, localId, person, now);
                JsonObject pair = new JsonObject();
                pair.addProperty("localId", localId);
                pair.addProperty("id", r.id);
                pairs.add(pair);
            }
            dataId = 0;
            extend = pairs.toString();
        } else if (module.equals("connectionTemplateField") && action.equals("addOrEdit")) {
            // A template's fields, kept on the template (its list, the sync and fieldList answer them). A system field
            // that comes without its options (one added back under 配置字段) gets those of the default template, ids and all.
            JsonArray fieldArray = array(p.get("fieldArray"));
            for (JsonElement e : fieldArray) {
                JsonObject field = object(e);
                JsonObject system = systemFields.get(str(field.get("keyword")));
                if (system == null || field.has("optionLocalIds")) continue;
                field.add("options", system.get("options"));
                field.add("optionLocalIds", system.get("optionLocalIds").deepCopy());
            }
            JsonObject template = new JsonObject();
            template.add("fieldArray", fieldArray);
            dataId = upsert("connectionTemplate", opLocalId, template, now).id;
        } else if (module.equals("connection") && action.startsWith("watch")) {
            watchLocalIds = str(p.get("watchLocalIds"));
        } else if (module.equals("connection") && action.equals("bindBatch")) {
            // Labels (type 1) or groups (type 2) given to (operateType 1) or taken from the listed contacts (bind).
            String kind = number(p.get("type")) == 1 ? "connectionLabel" : "connectionGroup";
            bind(kind, longs(p.get("connectionLocalIdArray")), longs(p.get("localIdArray")), number(p.get("operateType")) == 1, now);
        } else if (module.equals("connection") && action.equals("bind")) {
            // One label (type 1), group (2) or company (3), from its member list: given to the bound contacts and taken
            // from the unbound ones, with no record of its own.
            long type = number(p.get("type"));
            String kind = type == 1 ? "connectionLabel" : type == 2 ? "connectionGroup" : "connectionCompany";
            bind(kind, longs(p.get("bindConnectionLocalIdArray")), List.of(paramLocalId), true, now);
            bind(kind, longs(p.get("unbindConnectionLocalIdArray")), List.of(paramLocalId), false, now);
        } else if (!p.has("localId") && p.has("localIdArray") && lower.contains("modify")) {
            JsonObject fields = p.deepCopy();
            fields.remove("localIdArray");
            for (long localId : longs(p.get("localIdArray"))) upsert(module, localId, fields, now);
        } else if (module.equals("relationship") && paramLocalId > 0) {
            Record before = get(module, paramLocalId);
            JsonArray was = before == null ? new JsonArray() : array(before.data.get("relationshipArray"));
            dataId = upsert(module, paramLocalId, p.deepCopy(), now).id;
            keepRelationsBack(paramLocalId, was, array(p.get("relationshipArray")));
        } else if (paramLocalId > 0 || (opLocalId > 0 && !p.entrySet().isEmpty())) {
            JsonObject fields = p.deepCopy();
            if (action.equals("finish")) fields.addProperty("isDone", "T");
            if (action.equals("revert")) fields.addProperty("isDone", "F");
            if (action.equals("istop")) fields.addProperty("istop", 1);
            if (action.equals("cancelIstop")) fields.addProperty("istop", 0);
            long localId = paramLocalId > 0 ? paramLocalId : opLocalId;
            JsonElement history = fields.remove("modifyRecordArray");
            Record r = upsert(module, localId, fields, now);
            dataId = r.id;
            if (history != null) addHistory(module, localId, array(history));
            if (module.equals("summary")) extend = linkSummaryToDos(r, now);
            if (module.equals("event")) extend = linkEventSummaries(r, now);
        }

        JsonObject ok = new JsonObject();
        ok.addProperty("optType", str(op.get("optType")));
        ok.addProperty("dataId", dataId);
        ok.addProperty("module", str(op.get("module")));
        ok.addProperty("optTime", number(op.get("optTime")));
        ok.addProperty("localId", opLocalId > 0 ? opLocalId : paramLocalId);
        ok.addProperty("status", "success");
        ok.addProperty("errorMsg", "");
        ok.addProperty("interfaceParam", p.toString());
        ok.addProperty("returnExtendData", extend);
        return ok;
    }

    /**
     * Gives the entries of [kind] to the contacts ([add]) or takes them out. Each contact's field of that kind names them
     * in val and gives their localIds in newVal, as the app keeps it (a company's field, companyPosition, holds an
     * entry {company, companyLocalId, post} for each in val), so a pull gives the link back.
     */
    private void bind(String kind, List<Long> contacts, List<Long> entries, boolean add, long now) {
        String keyword = kind.equals("connectionCompany") ? "companyPosition" : kind;
        for (long localId : contacts) {
            Record person = get("connection", localId);
            if (person == null) continue;
            JsonArray fields = array(person.data.get("templateFieldArray"));
            for (JsonElement e : fields) {
                JsonObject field = object(e);
                if (!keyword.equals(str(field.get("keyword")))) continue;
                List<String> names = new ArrayList<>(List.of(str(field.get("val")).split("§")));
                List<String> localIds = new ArrayList<>(List.of(str(field.get("newVal")).split("§")));
                JsonArray companies = array(field.get("val"));
                for (long entry : entries) {
                    Record r = get(kind, entry);
                    if (r == null) continue;
                    names.remove(str(r.data.get("name")));
                    localIds.remove(String.valueOf(entry));
                    companies.asList().removeIf(c -> number(object(c).get("companyLocalId")) == entry);
                    if (!add) continue;
                    names.add(str(r.data.get("name")));
                    localIds.add(String.valueOf(entry));
                    JsonObject company = new JsonObject();
                    company.addProperty("company", str(r.data.get("name")));
                    company.addProperty("companyLocalId", entry);
                    company.addProperty("post", "");
                    companies.add(company);
                }
                names.remove("");
                localIds.remove("");
                if (keyword.equals("companyPosition")) {
                    field.add("val", companies);
                    continue;
                }
                field.addProperty("val", String.join("§", names));
                field.addProperty("newVal", String.join("§", localIds));
            }
            person.data.add("templateFieldArray", fields);
            person.updated = now;
        }
    }

    /**
     * The app sends a contact's own relation rows only. Each contact named in them keeps, in its own list, the row back
     * to that contact (same kind, as the app puts it), and a contact no longer named loses it, so the full list
     * (api/relationship/list) holds both sides, as the app's full load stores them. Only the list sent counts as
     * changed: a pull brings that list, and the app puts the rows back from it (InitDataService.saveConnectionRelations).
     */
    private void keepRelationsBack(long me, JsonArray was, JsonArray sent) {
        Map<String, String> kinds = new LinkedHashMap<>();
        for (JsonElement e : sent) kinds.put(str(object(e).get("connectionLocalId")), str(object(e).get("relationshipLocalId")));
        for (JsonElement e : was) kinds.putIfAbsent(str(object(e).get("connectionLocalId")), null);
        for (Map.Entry<String, String> kind : kinds.entrySet()) {
            long other = number(new JsonPrimitive(kind.getKey()));
            if (kind.getKey().length() <= 5 || other == me) continue;
            Record partner = modules.computeIfAbsent("relationship", m -> new LinkedHashMap<>())
                    .computeIfAbsent(other, id -> new Record(id, ids.incrementAndGet()));
            JsonArray rows = new JsonArray();
            JsonObject back = null;
            for (JsonElement e : array(partner.data.get("relationshipArray"))) {
                if (number(object(e).get("connectionLocalId")) != me) rows.add(e);
                else if (back == null) back = object(e);
            }
            if (kind.getValue() != null) {
                if (back == null) {
                    back = new JsonObject();
                    back.addProperty("localId", String.valueOf(ids.incrementAndGet()));
                    back.addProperty("connectionLocalId", String.valueOf(me));
                    back.addProperty("myLocalId", kind.getKey());
                    back.addProperty("remindType", "0");
                    back.addProperty("advanceGiftDay", "0");
                }
                back.addProperty("relationshipLocalId", kind.getValue());
                rows.add(back);
            }
            partner.data.addProperty("myLocalId", kind.getKey());
            partner.data.add("relationshipArray", rows);
        }
    }

    /** A summary's to-dos (todoArray) are stored as to-do records; the answer pairs their localId and id. */
    private String linkSummaryToDos(Record summary, long now) {
        JsonArray pairs = new JsonArray();
        for (JsonElement e : array(summary.data.get("todoArray"))) {
            JsonObject todo = object(e).deepCopy();
            long localId = number(todo.get("localId"));
            if (localId == 0) continue;
            todo.addProperty("summaryId", summary.id);
            todo.addProperty("summaryLocalId", summary.localId);
            Record r = upsert("todo", localId, todo, now);
            JsonObject pair = new JsonObject();
            pair.addProperty("localId", localId);
            pair.addProperty("id", r.id);
            pairs.add(pair);
        }
        JsonObject extend = new JsonObject();
        extend.add("todoArray", pairs);
        return extend.toString();
    }

    /** An event's summaries (summaryArray) are stored as summary records and sent back with their ids. */
    private String linkEventSummaries(Record event, long now) {
        JsonArray summaries = new JsonArray();
        for (JsonElement e : array(event.data.get("summaryArray"))) {
            JsonObject summary = object(e).deepCopy();
            long localId = number(summary.get("localId"));
            if (localId > 0) {
                summary.addProperty("eventId", event.id);
                summary.addProperty("eventLocalId", event.localId);
                summary.addProperty("id", upsert("summary", localId, summary, now).id);
            }
            summaries.add(summary);
        }
        JsonObject extend = new JsonObject();
        extend.addProperty("summaryArray", summaries.size() == 0 ? "" : summaries.toString());
        return extend.toString();
    }

    private Record upsert(String module, long localId, JsonObject fields, long now) {
        LinkedHashMap<Long, Record> records = modules.computeIfAbsent(module, k -> new LinkedHashMap<>());
        Record r = records.get(localId);
        if (r == null) {
            long id = number(fields.get("id"));
            r = new Record(localId, id > 0 ? id : ids.incrementAndGet());
            records.put(localId, r);
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (e.getKey().equals("id") || e.getKey().equals("localId")) continue;
            r.data.add(e.getKey(), e.getValue());
        }
        r.deleted = "T".equals(str(fields.get("isDel")));
        r.updated = now;
        return r;
    }

    private void markDeleted(String module, Record r, long now) {
        if (r == null) return;
        r.deleted = true;
        r.updated = now;
        // A label or group leaves the contacts whose fields give its localId (bind marks them changed): a pull brings them
        // without it.
        if (module.equals("connectionLabel") || module.equals("connectionGroup")) bind(module, records("connection", 0, false)
                .stream().filter(c -> str(c.data.get("templateFieldArray")).contains(String.valueOf(r.localId)))
                .map(c -> c.localId).toList(), List.of(r.localId), false, now);
        // A summary's event lists it no more: its row has changed.
        Record event = module.equals("summary") ? eventOf(r.data) : null;
        if (event != null) event.updated = now;
        // A summary's to-dos are deleted with it.
        if (module.equals("summary")) for (Record t : records("todo", 0, false)) {
            if (number(t.data.get("summaryLocalId")) == r.localId || number(t.data.get("summaryId")) == r.id) markDeleted("todo", t, now);
        }
    }

    private void addHistory(String module, long localId, JsonArray records) {
        JsonArray history = modifyRecords.computeIfAbsent(module + ":" + localId, k -> new JsonArray());
        for (JsonElement e : records) {
            JsonObject item = object(e).deepCopy();
            item.addProperty("moduleLocalId", localId);
            if (number(item.get("localId")) == 0) item.addProperty("localId", ids.incrementAndGet());
            if (!history.contains(item)) history.add(item);
        }
    }

    Record get(String module, long localId) {
        LinkedHashMap<Long, Record> records = modules.get(module);
        return records == null ? null : records.get(localId);
    }

    Record byId(String module, long id) {
        LinkedHashMap<Long, Record> records = modules.get(module);
        if (records == null || id == 0) return null;
        for (Record r : records.values()) if (r.id == id) return r;
        return null;
    }

    /** Modification history of one record (ModifyRecordBean items). */
    JsonArray history(String module, long localId) {
        JsonArray history = modifyRecords.get(module + ":" + localId);
        return history == null ? new JsonArray() : history.deepCopy();
    }

    /** A copy of every record as it is now (a backup keeps it): by module, then server id. */
    Map<String, Map<Long, Record>> copy() {
        Map<String, Map<Long, Record>> out = new LinkedHashMap<>();
        for (Map.Entry<String, LinkedHashMap<Long, Record>> m : modules.entrySet()) {
            Map<Long, Record> records = new LinkedHashMap<>();
            for (Record r : m.getValue().values()) {
                Record c = new Record(r.localId, r.id);
                c.updated = r.updated;
                c.deleted = r.deleted;
                for (Map.Entry<String, JsonElement> e : r.data.entrySet()) c.data.add(e.getKey(), e.getValue().deepCopy());
                records.put(r.id, c);
            }
            out.put(m.getKey(), records);
        }
        return out;
    }

    /** Puts a backed-up record back as the current one, not deleted (a rollback); returns the record as now stored. */
    Record restore(String module, Record backup) {
        Record r = byId(module, backup.id);
        if (r == null) {
            r = new Record(backup.localId, backup.id);
            modules.computeIfAbsent(module, k -> new LinkedHashMap<>()).put(backup.localId, r);
        }
        for (String key : new ArrayList<>(r.data.keySet())) r.data.remove(key);
        for (Map.Entry<String, JsonElement> e : backup.data.entrySet()) r.data.add(e.getKey(), e.getValue().deepCopy());
        r.deleted = false;
        r.updated = System.currentTimeMillis();
        return r;
    }

    // ---------------------------------------------------------------- answers

    /** The records of a module: changed at or after {@code since} (0 = all), deleted ones only when asked. */
    List<Record> records(String module, long since, Boolean deleted) {
        List<Record> out = new ArrayList<>();
        LinkedHashMap<Long, Record> records = modules.get(module);
        if (records == null) return out;
        for (Record r : records.values()) {
            if (r.updated < since) continue;
            if (deleted != null && r.deleted != deleted) continue;
            out.add(r);
        }
        return out;
    }

    /** The live event that a summary row points to, by its eventLocalId or else its eventId; null if none. */
    Record eventOf(JsonObject summary) {
        Record event = get("event", number(summary.get("eventLocalId")));
        if (event == null) event = byId("event", number(summary.get("eventId")));
        return event == null || event.deleted ? null : event;
    }

    /**
     * A record as a bean row. Flat rows turn nested arrays and objects into JSON text, as the beans hold them.
     * The link of a summary and its event is kept from the summary's side: a summary's row names its event, and an
     * event's row lists the summaries that point to it.
     */
    JsonObject row(String module, Record r, boolean flat) {
        JsonObject o = r.data.deepCopy();
        o.addProperty("id", r.id);
        o.addProperty("localId", r.localId);
        o.addProperty("isDel", r.deleted ? "T" : "F");
        o.addProperty("updateTime", time(r.updated));
        Record event = module.equals("summary") ? eventOf(o) : null;
        if (event != null) {
            o.addProperty("eventId", event.id);
            o.add("eventName", event.data.get("title"));
        }
        if (module.equals("event")) {
            rename(o, "connectionArray", "eventConnectionItems");
            rename(o, "eventLabelArray", "eventLabelItems");
            JsonArray summaries = new JsonArray();
            for (Record s : records("summary", 0, false)) {
                if (number(s.data.get("eventLocalId")) != r.localId && number(s.data.get("eventId")) != r.id) continue;
                JsonObject summary = s.data.deepCopy();
                summary.addProperty("id", s.id);
                summary.addProperty("localId", s.localId);
                summaries.add(summary);
            }
            o.remove("summaryArray");
            o.add("summaries", summaries);
            JsonArray people = array(o.get("eventConnectionItems"));
            for (JsonElement e : people) {
                if (!e.isJsonObject()) continue;
                rename(e.getAsJsonObject(), "id", "connectionId");
                rename(e.getAsJsonObject(), "name", "connectionName");
            }
            o.add("eventConnectionItems", people);
            o.add("eventLabelItems", array(o.get("eventLabelItems")));
        }
        // A contact's fields, sent as templateFieldArray, are read back as PersonBean.fieldList: that array's JSON text.
        if (module.equals("connection") && o.has("templateFieldArray")) o.addProperty("fieldList", str(o.remove("templateFieldArray")));
        if (flat) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue().isJsonArray() || e.getValue().isJsonObject()) {
                    e.setValue(new JsonPrimitive(e.getValue().toString()));
                }
            }
        }
        return o;
    }

    JsonArray rows(String module, long since, Boolean deleted, boolean flat) {
        JsonArray out = new JsonArray();
        for (Record r : records(module, since, deleted)) out.add(row(module, r, flat));
        return out;
    }

    /** One page {total, current, pages, rows} of a module's records. */
    JsonObject page(String module, int current, int size, long since, Boolean deleted) {
        List<Record> all = records(module, since, deleted);
        if (current < 1) current = 1;
        if (size < 1) size = 300;
        JsonArray rows = new JsonArray();
        long from = (long) (current - 1) * size;
        for (long i = from; i < all.size() && i < from + size; i++) {
            rows.add(row(module, all.get((int) i), true));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.addProperty("current", current);
        page.addProperty("pages", Math.max(1, (all.size() + (long) size - 1) / size));
        page.add("rows", rows);
        return page;
    }

    // ---------------------------------------------------------------- helpers

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
    }

    /** Millis of a "yyyy-MM-dd HH:mm:ss" (or plain millis) value; 0 when absent or unreadable. */
    static long millis(JsonElement value) {
        String text = str(value);
        if (text.isEmpty()) return 0;
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
            } catch (ParseException e2) {
                return 0;
            }
        }
    }

    private static void rename(JsonObject o, String from, String to) {
        if (o.has(from) && !o.has(to)) o.add(to, o.remove(from));
    }

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long number(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? 0 : Long.parseLong(str(e).trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** An object, also from JSON text; empty when it is neither. */
    static JsonObject object(JsonElement e) {
        JsonElement parsed = parse(e);
        return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /** An array, also from JSON text; empty when it is neither. */
    static JsonArray array(JsonElement e) {
        JsonElement parsed = parse(e);
        return parsed != null && parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
    }

    private static JsonElement parse(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String text = e.getAsString().trim();
            if (!text.startsWith("{") && !text.startsWith("[")) return null;
            try {
                return JsonParser.parseString(text);
            } catch (RuntimeException ex) {
                return null;
            }
        }
        return e;
    }

    /** Ids from an array, from JSON text of one, or from "1,2,3". */
    static List<Long> longs(JsonElement e) {
        List<Long> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        JsonArray a = array(e);
        if (a.size() == 0 && e.isJsonPrimitive()) {
            for (String s : e.getAsString().split(",")) {
                long v = number(new JsonPrimitive(s));
                if (v != 0) out.add(v);
            }
            return out;
        }
        for (JsonElement item : a) {
            long v = item.isJsonObject() ? number(item.getAsJsonObject().get("localId")) : number(item);
            if (v != 0) out.add(v);
        }
        return out;
    }
}

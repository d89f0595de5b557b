// Stands in for the company's sync server: its data and its answers, written from the app's calls
// (repository/SyncRepository*.kt and the XML adapters under model/network/**). Reads users, products,
// form files, jobs and lists from the data dir, keeps what is uploaded in memory and in the state
// dir (journal of accepted upload bodies, replayed on start; photo files), and answers from both.
package syncserver;

import static syncserver.SyncServer.items;
import static syncserver.SyncServer.kids;
import static syncserver.SyncServer.num;
import static syncserver.SyncServer.text;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

final class SyncData {
    /** Payload tag of each request and the endpoint that serves it (model/network/EZService.kt). */
    private static final Map<String, String> ENDPOINTS = new HashMap<>();

    static {
        for (String t : "inr raids requestRecipientModel rib formR dids pss pp tns jaa js rfi sil".split(" ")) {
            ENDPOINTS.put(t, SyncServer.DOWNLOAD);
        }
        for (String t : "dfuis da atts sdcs dps".split(" ")) {
            ENDPOINTS.put(t, SyncServer.FILES);
        }
        for (String t : "uins jms ris uits rvroinfo adg ral".split(" ")) {
            ENDPOINTS.put(t, SyncServer.UPLOAD);
        }
    }

    // Reply element specs "tag=key[:default]" (see SyncServer.Out.fields); keys name data attributes.
    private static final String USER = "i=id c=company:0 f=first: l=last: t=title: r=role: p=phone: "
            + "cp=companyPhone: cc=contractorCode: abc=abcCode: sig=signature: e=email: plan=plan: tm=onTeam:0 "
            + "ectW=ectWaiting:0 cou=country:840 u=syncUrl:";
    private static final String PRODUCT = "i=formCoId c=code n=name: id=industry:IR si=signature:0 "
            + "ns=needSignature:0 css=canSkipSignature:0 dis=disclosure: dgs=disableGroupSelection:0 "
            + "sag=selectAllGroups:0 nj=newJobOnApp:0 favdo=options:";
    private static final String GROUP = "c=code n=name: s=status:A p=priority h=hasNote:0 r=required:0 "
            + "avdo=options: i=repeatable:0 y=synced:0";
    private static final String FACTOR = "g=group c=code s=status:A t=type:ED dt=dataType: d=caption: "
            + "p=priority r=required:0 avdo=options: hl=highlight: fl=formula: m=maxLength:0 en=encrypt:0 y=synced:0";
    private static final String CHOICE = "g=group f=factor s=status:A v=value: t=text: p=priority";
    private static final String STAGE = "c=code t=type:P d=desc: n=priority";
    private static final String SUB_STAGE = "c=stage sc=code d=desc: t=type:";
    private static final String JOB = "i=id ri=risk:0 oc=owner:0 ir=user s=sync:N c=formCoId p=product: "
            + "ss=status d=desc: n=jobNo ci=city: ad=address: st=state: zi=zip: co=county: ddl=dueDt ddr=dueSd "
            + "isd=issuedSd dpd=dispatchedDt t=inspectedSd sn=sort:0 no=note: sc=service: hi=history:0 lt=lat: "
            + "lg=lng: oct=contact: enterdate=start exitdate=depart wsd=wsd: tg=tag: ppid=propertyId: "
            + "ppn=propertyName: cf=cleaningFee: tm=onTeam:0 tml=teamList: upc=updateProduct:0 "
            + "sch=scheduling:0 aspen=aspen:0 cl=cleaned:0 nc=unitStatus:";
    private static final String MESSAGE = "il=il i=i:0 r=r:0 ir=ir:0 irn=irn: t=t:0 l=l: cl=cl: w=w";
    private static final String TOPIC_NOTE = "il=il ir=ir:0 irn=irn: t=t:0 l=l: w=w ti=ti tn=tn: cl=cl:";
    private static final String SUB = "id=id in=in t=t: fc=fc: pc=pc: va=va na=na vol=vol: to=to: cb=cb:0 bc=bc";
    private static final String SERVICE = "st=type: inst=instructions: pri=priority:";
    private static final String PERSON = "i=id f=first: l=last: r=role: t=temp:0";

    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    private static final DateTimeFormatter SD = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final ZoneId PST = ZoneId.of("America/Los_Angeles");

    static final class Job {
        int id, user;
        Map<String, String> a;
        String status, inspected, start, depart;
        boolean done, rejected;
        final Map<String, Grp> groups = new LinkedHashMap<>();
        final List<Map<String, String>> messages = new ArrayList<>(), docs = new ArrayList<>(),
                reps = new ArrayList<>(), subs = new ArrayList<>(), pauses = new ArrayList<>(),
                arrivals = new ArrayList<>(), services = new ArrayList<>();
    }

    static final class Grp {
        final String real;
        final Map<String, String> values = new LinkedHashMap<>();
        String note;

        Grp(String real) {
            this.real = real;
        }
    }

    static final class Photo {
        long webId;
        int job;
        String issue, name, stage, type, desc, link;
        Path file;
        boolean deleted;
    }

    static final class Topic {
        final long webId;
        final String name;
        final int company;
        final List<Map<String, String>> notes = new ArrayList<>();

        Topic(long webId, String name, int company) {
            this.webId = webId;
            this.name = name;
            this.company = company;
        }
    }

    final Path dataDir, stateDir;
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, List<String[]>> options = new HashMap<>();
    private final Map<String, Element> products = new LinkedHashMap<>();
    private final Map<Integer, Job> jobs = new LinkedHashMap<>();
    private final Map<String, byte[]> forms = new TreeMap<>();
    private final Element lists;
    private final Map<Long, Topic> topics = new LinkedHashMap<>();
    private final Map<String, String[]> inventory = new LinkedHashMap<>();
    private final List<Photo> photos = new ArrayList<>();
    private final Map<String, Long> webIds = new HashMap<>();
    private final List<Map<String, String>> issues = new ArrayList<>(), locations = new ArrayList<>();
    private long nextId = 1_000_001;
    private int journalSeq;
    private boolean changed, replaying;

    SyncData(Path dataDir, Path stateDir) throws IOException {
        this.dataDir = dataDir;
        this.stateDir = stateDir;
        try {
            for (Element e : kids(load("users.xml"), "user")) {
                Map<String, String> u = attrs(e);
                users.put(u.get("login").toLowerCase(Locale.ROOT), u);
                List<String[]> ops = new ArrayList<>();
                for (Element op : kids(e, "option")) {
                    ops.add(new String[] {op.getAttribute("code"), op.getAttribute("value")});
                }
                options.put(u.get("id"), ops);
            }
            for (Element e : kids(load("products.xml"), "product")) {
                products.put(e.getAttribute("formCoId") + "/" + e.getAttribute("code"), e);
            }
            lists = load("lists.xml");
            for (Element e : kids(lists, "inventory")) {
                inventory.put(e.getAttribute("barcode"), new String[] {e.getAttribute("code"), e.getAttribute("name")});
            }
            for (Element e : kids(lists, "topic")) {
                Topic t = new Topic(num(e.getAttribute("id"), 0), e.getAttribute("name"),
                        (int) num(e.getAttribute("company"), 0));
                for (Element n : kids(e, "note")) {
                    t.notes.add(message(n, 0, "0"));
                }
                topics.put(t.webId, t);
            }
            for (Element e : kids(load("jobs.xml"), "job")) {
                Job j = job(e);
                jobs.put(j.id, j);
            }
            try (Stream<Path> files = Files.list(dataDir.resolve("forms"))) {
                for (Path f : files.collect(Collectors.toList())) {
                    forms.put(f.getFileName().toString(), Files.readAllBytes(f));
                }
            }
            replay();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private Element load(String name) throws Exception {
        return SyncServer.parse(Files.readString(dataDir.resolve(name)));
    }

    private static Map<String, String> attrs(Element e) {
        Map<String, String> m = new LinkedHashMap<>();
        NamedNodeMap list = e.getAttributes();
        for (int i = 0; i < list.getLength(); i++) {
            m.put(list.item(i).getNodeName(), list.item(i).getNodeValue());
        }
        return m;
    }

    /** Texts of the direct leaf children of a request item, by tag. */
    private static Map<String, String> leaves(Element e) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Element k : kids(e, null)) {
            if (kids(k, null).isEmpty()) {
                m.put(k.getTagName(), k.getTextContent());
            }
        }
        return m;
    }

    private Job job(Element e) {
        Job j = new Job();
        j.a = attrs(e);
        j.id = (int) num(j.a.get("id"), 0);
        j.user = (int) num(j.a.get("user"), 0);
        j.status = j.a.getOrDefault("status", "N");
        j.a.putIfAbsent("jobNo", String.valueOf(j.id));
        Element product = products.get(j.a.get("formCoId") + "/" + j.a.get("product"));
        for (Element g : product == null ? List.<Element>of() : kids(product, "group")) {
            if (!"1".equals(g.getAttribute("repeatable"))) {
                j.groups.put(g.getAttribute("code"), new Grp(g.getAttribute("code")));
            }
        }
        for (Element v : kids(e, "value")) {
            String code = v.getAttribute("group");
            String real = v.hasAttribute("real") ? v.getAttribute("real") : code;
            j.groups.computeIfAbsent(code, k -> new Grp(real)).values.put(v.getAttribute("factor"), v.getTextContent().trim());
        }
        for (Element n : kids(e, "groupnote")) {
            String code = n.getAttribute("group");
            j.groups.computeIfAbsent(code, Grp::new).note = n.getTextContent().trim();
        }
        for (Element m : kids(e, "message")) {
            Map<String, String> msg = message(m, j.id, j.a.getOrDefault("risk", "0"));
            j.messages.add(msg);
        }
        for (Element d : kids(e, "doc")) {
            j.docs.add(attrs(d));
        }
        for (Element r : kids(e, "rep")) {
            j.reps.add(attrs(r));
        }
        for (Element sv : kids(e, "service")) {
            Map<String, String> m = attrs(sv);
            m.put("instructions", sv.getTextContent().trim());
            j.services.add(m);
        }
        return j;
    }

    /** A job message or topic note of the data files, keyed by the reply tags. */
    private Map<String, String> message(Element n, int job, String risk) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("il", n.getAttribute("id"));
        m.put("i", String.valueOf(job));
        m.put("r", risk);
        m.put("ir", n.getAttribute("author"));
        m.put("irn", n.getAttribute("writer"));
        m.put("t", n.getAttribute("type"));
        m.put("l", n.getTextContent().trim());
        m.put("cl", n.getAttribute("cc"));
        LocalDateTime at = LocalDate.now().plusDays(num(n.getAttribute("days"), 0)).atTime(9, 0);
        m.put("w", at.atZone(ZoneId.systemDefault()).withZoneSameInstant(PST).format(DT));
        return m;
    }

    // ---- requests ----

    static String envelope(String payload, String msg) {
        SyncServer.Out o = new SyncServer.Out();
        o.sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><syncRq>").append(payload);
        o.leaf("m", msg).leaf("t", LocalDateTime.now().format(DT));
        return o.close("syncRq").sb.toString();
    }

    /** Payload tag of a request body, for the log. */
    static String payloadTag(String body) {
        Matcher m = Pattern.compile("<([A-Za-z]+)\\s*/?>").matcher(body);
        while (m.find()) {
            if (ENDPOINTS.containsKey(m.group(1))) {
                return m.group(1);
            }
        }
        return "?";
    }

    synchronized String answer(String endpoint, String body) throws Exception {
        Element root = SyncServer.parse(body);
        Element payload = null;
        String login = null, password = null;
        for (Element k : kids(root, null)) {
            switch (k.getTagName()) {
                case "l" -> login = k.getTextContent();
                case "p" -> password = k.getTextContent();
                case "t", "id", "v", "vs", "f" -> { }
                default -> payload = payload == null ? k : payload;
            }
        }
        String tag = payload == null ? "" : payload.getTagName();
        SyncServer.Out out = new SyncServer.Out();
        Map<String, String> user = login == null ? null : users.get(login.toLowerCase(Locale.ROOT));
        String msg;
        if (user == null || !user.get("password").equals(password)) {
            msg = "Incorrect login or password";
            if (tag.equals("atts")) {
                photos(null, payload, out);
            }
        } else if (!endpoint.equals(ENDPOINTS.get(tag))) {
            msg = "Error: " + (tag.isEmpty() ? "no request" : tag + " is not served by " + endpoint);
        } else {
            changed = false;
            msg = dispatch(tag, user, payload, out);
            if (changed && !replaying) {
                Path dir = Files.createDirectories(stateDir.resolve("journal"));
                Files.writeString(dir.resolve(String.format("%06d-%s.xml", ++journalSeq, tag)), body);
            }
        }
        return envelope(out.sb.toString(), msg);
    }

    private void replay() throws Exception {
        Path dir = stateDir.resolve("journal");
        if (!Files.isDirectory(dir)) {
            return;
        }
        List<Path> files;
        try (Stream<Path> s = Files.list(dir)) {
            files = s.sorted().collect(Collectors.toList());
        }
        replaying = true;
        for (Path f : files) {
            String name = f.getFileName().toString();
            answer(ENDPOINTS.get(name.substring(name.indexOf('-') + 1, name.length() - 4)), Files.readString(f));
            journalSeq++;
        }
        replaying = false;
    }

    private String dispatch(String tag, Map<String, String> u, Element p, SyncServer.Out o) throws Exception {
        int uid = Integer.parseInt(u.get("id"));
        switch (tag) {
            case "inr" -> {
                o.open("fri").open("inr").fields(USER, u).close("inr").open("ops");
                for (String[] op : options.get(u.get("id"))) {
                    o.open("op").leaf("c", op[0]).leaf("v", op[1]).close("op");
                }
                o.close("ops").close("fri");
            }
            case "raids" -> jobList(uid, p, o);
            case "dfuis" -> formFiles(p, o);
            case "requestRecipientModel" -> {
                o.open("rrs");
                for (Map<String, String> x : users.values()) {
                    if (x != u) {
                        o.open("in").fields(PERSON, x).close("in");
                    }
                }
                for (Element r : kids(lists, "recipient")) {
                    o.open("in").fields(PERSON, attrs(r)).close("in");
                }
                o.close("rrs");
            }
            case "rib" -> {
                o.open("qcs");
                for (Element b : kids(lists, "bucket")) {
                    o.open("qc").fields("i=id n=name:", attrs(b)).close("qc");
                }
                o.close("qcs");
            }
            case "formR" -> products(p, o);
            case "dids" -> {
                o.open("ins");
                Matcher m = Pattern.compile("(\\d+)-([01])").matcher(p.getTextContent());
                while (m.find()) {
                    Job j = jobs.get((int) num(m.group(1), 0));
                    if (j != null && j.user == uid && !j.rejected) {
                        writeJob(j, o);
                    }
                }
                o.close("ins");
            }
            case "pss", "pp" -> properties(tag, p, o);
            case "tns" -> {
                o.open("rtns").open("tl");
                for (Topic t : topics.values()) {
                    for (Map<String, String> n : t.company == (int) num(u.get("company"), 0) ? t.notes : List.<Map<String, String>>of()) {
                        Map<String, String> m = new HashMap<>(n);
                        m.put("ti", String.valueOf(t.webId));
                        m.put("tn", t.name);
                        o.open("jn").fields(TOPIC_NOTE, m).close("jn");
                    }
                }
                o.leaf("lu", LocalDateTime.now().format(DT)).close("tl").close("rtns");
            }
            case "jaa" -> o.open("rjaa").leaf("c", listed(uid).stream().filter(j -> j.status.equals("N")).count()).close("rjaa");
            case "js", "rfi" -> {
                Job j = jobs.get((int) num(text(p, tag.equals("js") ? "jid" : "i"), 0));
                j = j != null && j.user == uid ? j : null;
                if (tag.equals("js")) {
                    o.open("jns");
                    for (Map<String, String> n : j == null ? List.<Map<String, String>>of() : j.messages) {
                        o.open("jn").fields(MESSAGE, n).close("jn");
                    }
                    o.close("jns");
                } else {
                    SyncServer.Out reps = new SyncServer.Out();
                    if (j != null) {
                        reps.open("fr").leaf("t", "Inspector").leaf("n", name(j.user)).close("fr");
                        for (Map<String, String> r : j.reps) {
                            reps.open("fr").leaf("t", r.get("type")).leaf("n", r.get("name")).close("fr");
                        }
                    }
                    o.open("rrfi").wrap("frs", reps).leaf("pr", j == null ? "0" : j.a.getOrDefault("pieceRate", "0")).close("rrfi");
                }
            }
            case "sil" -> {
                String bc = or(text(p, "bc"), ""), name = text(p, "n");
                String[] hit = inventory.get(bc);
                if (hit == null && name != null && !name.isBlank()) {
                    hit = new String[] {"INV-" + nextId++, name.trim()};
                    inventory.put(bc, hit);
                    changed = true;
                }
                o.open("rsil").leaf("qid", hit == null ? "-1" : hit[0]).leaf("name", hit == null ? "" : hit[1]).close("rsil");
            }
            case "da" -> {
                int id = (int) num(text(p, "id"), 0);
                String name = text(p, "n");
                Job j = jobs.get(id);
                byte[] bytes = null;
                for (Map<String, String> d : j != null && j.user == uid ? j.docs : List.<Map<String, String>>of()) {
                    if (d.get("name").equals(name)) {
                        bytes = Files.readAllBytes(dataDir.resolve("docs").resolve(d.get("file")));
                    }
                }
                for (Photo ph : photos) {
                    if (ph.job == id && ph.issue == null && !ph.deleted && ph.name.equals(name) && j != null && j.user == uid) {
                        bytes = Files.readAllBytes(ph.file);
                    }
                }
                if (bytes == null) {
                    return "Error: no file " + name + " for job " + id;
                }
                o.open("att").leaf("name", name).leaf("size", bytes.length)
                        .leaf("content", Base64.getEncoder().encodeToString(bytes)).close("att");
            }
            case "atts" -> photos(u, p, o);
            case "sdcs", "dps" -> {
                for (Element item : items(p, tag.equals("sdcs") ? "sdc" : "dp")) {
                    long webId = num(text(item, "id"), 0);
                    for (Photo ph : photos) {
                        if (ph.webId == webId && tag.equals("sdcs")) {
                            ph.stage = or(text(item, "stage"), ph.stage);
                            ph.type = or(text(item, "type"), ph.type);
                            ph.desc = or(text(item, "pdesc"), ph.desc);
                        } else if (ph.webId == webId) {
                            ph.deleted = true;
                            Files.deleteIfExists(ph.file);
                        }
                    }
                    changed = true;
                }
            }
            case "uins" -> uploadJobs(uid, p, o);
            case "jms" -> uploadNotes(u, p, o);
            case "ris" -> {
                o.open("rris");
                for (Element is : items(p, "is")) {
                    String local = text(is, "id");
                    Long web = webIds.get("issue/" + uid + "/" + local);
                    if (web == null) {
                        web = nextId++;
                        webIds.put("issue/" + uid + "/" + local, web);
                        Map<String, String> issue = leaves(is);
                        issue.put("web", String.valueOf(web));
                        issue.put("by", String.valueOf(uid));
                        issues.add(issue);
                        changed = true;
                    }
                    o.open("in").leaf("id", num(local, 0)).leaf("i", num(text(is, "i"), 0)).leaf("idl", web).close("in");
                }
                o.close("rris");
            }
            case "uits" -> {
                o.open("ruits");
                for (Element it : items(p, "it")) {
                    storeSub(it);
                    o.open("it").leaf("id", text(it, "id")).close("it");
                }
                o.close("ruits");
            }
            case "rvroinfo", "adg" -> {
                for (Element item : items(p, tag.equals("adg") ? "id" : "rvro")) {
                    Map<String, String> m = leaves(item);
                    Job j = jobs.get((int) num(m.get("i"), 0));
                    if (j != null && tag.equals("adg")) {
                        j.arrivals.add(m);
                        j.start = or(m.get("end"), j.start);
                        j.depart = or(m.get("exd"), j.depart);
                    } else if (j != null) {
                        j.pauses.add(m);
                    }
                    changed = true;
                }
                for (Element rp : items(p, "rp")) {
                    Map<String, String> m = leaves(rp);
                    m.put("user", String.valueOf(uid));
                    locations.add(m);
                    changed = true;
                }
            }
            case "ral" -> {
                for (Element ra : items(p, "ra")) {
                    Job j = jobs.get((int) num(text(ra, "i"), 0));
                    if (j != null && j.user == uid) {
                        j.rejected = true;
                        changed = true;
                    }
                }
            }
            default -> {
                return "Error: unknown request " + tag;
            }
        }
        return "OK";
    }

    /** Jobs the server lists for a user: assigned, not uploaded as complete, not rejected. */
    private List<Job> listed(int uid) {
        return jobs.values().stream().filter(j -> j.user == uid && !j.done && !j.rejected).collect(Collectors.toList());
    }

    private void jobList(int uid, Element p, SyncServer.Out o) {
        SyncServer.Out ins = new SyncServer.Out();
        for (Job j : listed(uid)) {
            ins.open("in").leaf("i", j.id).leaf("a", "A").leaf("o", "").leaf("s", j.a.getOrDefault("web", j.status)).close("in");
        }
        // a job the device still holds that was rejected or handed to someone else: delete it there
        NodeList ids = p.getElementsByTagName("ids");
        for (int i = 0; i < ids.getLength(); i++) {
            for (Element id : kids((Element) ids.item(i), "id")) {
                Matcher m = Pattern.compile("\\d+").matcher(id.getTextContent());
                Job j = m.find() ? jobs.get((int) num(m.group(), 0)) : null;
                if (j != null && (j.rejected || j.user != uid)) {
                    ins.open("in").leaf("i", j.id).leaf("a", "D").leaf("o", "R").leaf("s", j.rejected ? "R" : j.status).close("in");
                }
            }
        }
        o.open("dataList").wrap("ins", ins).open("fuis");
        for (Map.Entry<String, byte[]> f : forms.entrySet()) {
            CRC32 crc = new CRC32();
            crc.update(f.getValue());
            o.open("fui").leaf("n", f.getKey()).leaf("crc", Long.toHexString(crc.getValue()).toUpperCase(Locale.ROOT)).close("fui");
        }
        o.close("fuis").open("pls");
        for (Element pr : products.values()) {
            o.open("pl").leaf("i", pr.getAttribute("formCoId")).leaf("c", pr.getAttribute("code"))
                    .leaf("t", pr.getAttribute("modified")).close("pl");
        }
        o.close("pls").close("dataList");
    }

    private void formFiles(Element p, SyncServer.Out o) {
        Set<String> asked = new HashSet<>();
        NodeList all = p.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            asked.add(all.item(i).getTextContent().trim().toUpperCase(Locale.ROOT));
        }
        o.open("fuis");
        for (Map.Entry<String, byte[]> f : forms.entrySet()) {
            if (asked.contains(f.getKey().toUpperCase(Locale.ROOT))) {
                // the app drops a trailing NUL-made "A" before decoding, so the bytes go with one NUL
                byte[] bytes = Arrays.copyOf(f.getValue(), f.getValue().length + 1);
                o.open("fui").leaf("n", f.getKey()).leaf("content", Base64.getEncoder().encodeToString(bytes)).close("fui");
            }
        }
        o.close("fuis");
    }

    private void products(Element p, SyncServer.Out o) {
        Set<String> asked = new LinkedHashSet<>();
        for (Element item : items(p, "p")) {
            asked.add(num(text(item, "i"), 0) + "/" + text(item, "c"));
        }
        List<Element> list = products.entrySet().stream().filter(e -> asked.isEmpty() || asked.contains(e.getKey()))
                .map(Map.Entry::getValue).collect(Collectors.toList());
        o.open("forms").open("ps");
        for (Element pr : list) {
            o.open("p").fields(PRODUCT, attrs(pr)).close("p");
        }
        o.close("ps").open("as");
        for (Element pr : list) {
            SyncServer.Out gs = new SyncServer.Out(), fs = new SyncServer.Out(), es = new SyncServer.Out(),
                    sts = new SyncServer.Out(), ssts = new SyncServer.Out();
            List<Element> groups = kids(pr, "group");
            for (int g = 0; g < groups.size(); g++) {
                Map<String, String> gm = attrs(groups.get(g));
                gm.put("priority", String.valueOf(g + 1));
                gs.open("g").fields(GROUP, gm).close("g");
                List<Element> factors = kids(groups.get(g), "factor");
                for (int f = 0; f < factors.size(); f++) {
                    Map<String, String> fm = attrs(factors.get(f));
                    fm.put("group", gm.get("code"));
                    fm.put("priority", String.valueOf(f + 1));
                    fs.open("f").fields(FACTOR, fm).close("f");
                    List<Element> choices = kids(factors.get(f), "choice");
                    for (int c = 0; c < choices.size(); c++) {
                        Map<String, String> cm = attrs(choices.get(c));
                        cm.put("group", gm.get("code"));
                        cm.put("factor", fm.get("code"));
                        cm.put("priority", String.valueOf(c + 1));
                        es.open("e").fields(CHOICE, cm).close("e");
                    }
                }
            }
            List<Element> stages = kids(pr, "stage");
            for (int s = 0; s < stages.size(); s++) {
                Map<String, String> sm = attrs(stages.get(s));
                sm.put("priority", String.valueOf(s + 1));
                sts.open("st").fields(STAGE, sm).close("st");
                for (Element sub : kids(stages.get(s), "sub")) {
                    Map<String, String> bm = attrs(sub);
                    bm.put("stage", sm.get("code"));
                    ssts.open("sst").fields(SUB_STAGE, bm).close("sst");
                }
            }
            o.open("a").leaf("c", pr.getAttribute("formCoId")).leaf("p", pr.getAttribute("code"))
                    .wrap("gs", gs).wrap("fs", fs).wrap("es", es).wrap("sts", sts).wrap("ssts", ssts).close("a");
        }
        o.close("as").open("cs");
        for (Element c : kids(lists, "company")) {
            o.open("c").fields("i=id n=name: s=status:A", attrs(c)).close("c");
        }
        o.close("cs").close("forms");
    }

    private void properties(String tag, Element p, SyncServer.Out o) {
        Set<String> asked = new HashSet<>();
        NodeList all = p.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            asked.add(all.item(i).getTextContent().trim());
        }
        SyncServer.Out items = new SyncServer.Out();
        for (Element pr : kids(lists, "property")) {
            if (asked.contains(pr.getAttribute("id")) && tag.equals("pss")) {
                items.open("ps").fields("p=id s=status: z=zone:", attrs(pr)).close("ps");
            } else if (asked.contains(pr.getAttribute("id"))) {
                items.open("pn").fields("pid=id mn=maintenanceNote: ln=linenNote:", attrs(pr)).close("pn");
            }
        }
        if (tag.equals("pss")) {
            o.open("pls").sb.append(items.sb);
            o.close("pls");
        } else {
            o.open("ppis").wrap("pns", items).close("ppis");
        }
    }

    private void writeJob(Job j, SyncServer.Out o) {
        Map<String, String> v = new HashMap<>(j.a);
        LocalDate today = LocalDate.now();
        LocalDate due = today.plusDays(num(j.a.get("due"), 0)), issued = today.plusDays(num(j.a.get("issued"), 0));
        v.put("status", j.status);
        v.put("dueDt", due.atTime(17, 0).format(DT));
        v.put("dueSd", due.format(SD));
        v.put("issuedSd", issued.format(SD));
        v.put("dispatchedDt", issued.atTime(8, 0).format(DT));
        v.put("inspectedSd", j.inspected != null ? j.inspected : j.a.containsKey("inspected")
                ? today.plusDays(num(j.a.get("inspected"), 0)).format(SD) : "0001/01/01");
        if (j.a.containsKey("windowStart")) {
            v.put("wsd", today.plusDays(num(j.a.get("windowStart"), 0)).format(US));
        }
        v.put("start", j.start);
        v.put("depart", j.depart);
        o.open("in").fields(JOB, v);
        SyncServer.Out atts = new SyncServer.Out(), gs = new SyncServer.Out(), ppst = new SyncServer.Out(),
                jns = new SyncServer.Out(), its = new SyncServer.Out();
        for (Map<String, String> d : j.docs) {
            atts.open("a").leaf("s", d.getOrDefault("stage", "")).leaf("id", d.get("id")).leaf("n", d.get("name"))
                    .leaf("t", d.getOrDefault("type", "Document")).leaf("d", "0").leaf("th", "0").close("a");
        }
        for (Photo ph : photos) {
            if (ph.job == j.id && ph.issue == null && !ph.deleted) {
                atts.open("a").leaf("s", or(ph.stage, "")).leaf("id", ph.webId).leaf("n", ph.name)
                        .leaf("t", or(ph.type, "Picture")).leaf("d", "0").leaf("th", "0").close("a");
            }
        }
        for (Map.Entry<String, Grp> g : j.groups.entrySet()) {
            gs.open("g").leaf("c", g.getKey()).leaf("rg", g.getValue().real);
            SyncServer.Out fs = new SyncServer.Out();
            g.getValue().values.forEach((f, value) -> fs.open("f").leaf("c", f).leaf("v", value).leaf("pr", "").close("f"));
            gs.wrap("fs", fs);
            if (g.getValue().note != null && !g.getValue().note.isEmpty()) {
                gs.open("n").leaf("c", g.getValue().note).leaf("cp", "").close("n");
            }
            gs.close("g");
        }
        for (Map<String, String> sv : j.services) {
            ppst.open("data").fields(SERVICE, sv).close("data");
        }
        for (Map<String, String> n : j.messages) {
            jns.open("jn").fields(MESSAGE, n).close("jn");
        }
        for (Map<String, String> s : j.subs) {
            its.open("it").fields(SUB, s).close("it");
        }
        o.wrap("atts", atts).wrap("gs", gs).wrap("ppst", ppst).wrap("jns", jns).wrap("its", its).close("in");
    }

    private void photos(Map<String, String> u, Element p, SyncServer.Out o) throws IOException {
        o.open("ratts");
        for (Element att : p == null ? List.<Element>of() : items(p, "att")) {
            String name = text(att, "name"), content = text(att, "content"), idl = text(att, "idl");
            int job = (int) num(text(att, "id"), 0);
            String issue = idl == null ? null : idl.split("\\|")[0];
            Photo same = null;
            for (Photo ph : photos) {
                if (ph.job == job && Objects.equals(ph.issue, issue) && ph.name.equals(name) && !ph.deleted) {
                    same = ph;
                }
            }
            String status;
            long id = 0;
            byte[] bytes = null;
            try {
                bytes = content == null ? null : Base64.getMimeDecoder().decode(content);
            } catch (IllegalArgumentException e) {
                // reported as BE below
            }
            if (u == null) {
                status = "RE";
            } else if (same != null) {
                status = "D";
                id = same.webId;
            } else if (name == null || bytes == null || bytes.length == 0 || (job == 0 && issue == null)) {
                status = "BE";
            } else {
                Photo ph = new Photo();
                ph.webId = id = nextId++;
                ph.job = job;
                ph.issue = issue;
                ph.name = name;
                ph.stage = text(att, "stage");
                ph.type = text(att, "type");
                ph.desc = text(att, "pdesc");
                ph.link = text(att, "lc");
                Path dir = stateDir.resolve(issue == null ? "photos/" + job : "issues/" + issue.replaceAll("[^A-Za-z0-9._-]", "_"));
                ph.file = Files.createDirectories(dir).resolve(name.replaceAll("[^A-Za-z0-9._-]", "_"));
                Files.write(ph.file, bytes);
                photos.add(ph);
                changed = true;
                status = "OK";
            }
            o.open("att").leaf("n", name).leaf("s", status).leaf("id", id == 0 ? null : id).close("att");
        }
        o.close("ratts");
    }

    private void storeSub(Element it) {
        Map<String, String> m = leaves(it);
        Job j = jobs.get((int) num(m.get("in"), 0));
        if (j != null) {
            j.subs.removeIf(s -> Objects.equals(s.get("id"), m.get("id")) && Objects.equals(s.get("cb"), m.get("cb")));
            j.subs.add(m);
        }
        changed = true;
    }

    private void uploadJobs(int uid, Element p, SyncServer.Out o) {
        o.open("rins");
        for (Element in : items(p, "in")) {
            if (kids(in, "i").isEmpty()) {
                continue;
            }
            int id = (int) num(text(in, "i"), 0);
            Job j = jobs.get(id);
            String ss, msg;
            if (j == null) {
                ss = "SFFF";
                msg = "Job " + id + " was not found on the server";
            } else if (j.user != uid || j.rejected) {
                ss = "F";
                msg = "Job " + id + " is not assigned to this inspector";
            } else {
                List<Element> gs = kids(in, "gs");
                if (!gs.isEmpty()) {
                    j.groups.clear();
                    for (Element g : kids(gs.get(0), "g")) {
                        String code = text(g, "c"), real = text(g, "rg");
                        Grp grp = new Grp(real == null || real.isEmpty() ? code : real);
                        for (Element f : items(g, "f")) {
                            grp.values.put(text(f, "c"), or(text(f, "v"), ""));
                        }
                        List<Element> note = kids(g, "n");
                        grp.note = note.isEmpty() ? null : text(note.get(0), "c");
                        j.groups.put(code, grp);
                    }
                }
                String t = text(in, "t"), s = text(in, "s");
                j.inspected = t != null && t.length() >= 10 ? t.substring(0, 10) : j.inspected;
                j.start = or(text(in, "end"), j.start);
                j.depart = or(text(in, "exd"), j.depart);
                if (text(in, "no") != null) {
                    j.a.put("note", text(in, "no"));
                }
                for (Element it : items(in, "it")) {
                    storeSub(it);
                }
                j.status = s == null || s.isEmpty() ? j.status : s;
                j.done = j.status.equals("C");
                ss = j.done ? "S" : "SI";
                msg = j.done ? "Uploaded" : "Saved as incomplete";
                changed = true;
            }
            o.open("in").leaf("i", id).leaf("ss", ss).leaf("msg", msg).close("in");
        }
        o.close("rins");
    }

    private void uploadNotes(Map<String, String> u, Element p, SyncServer.Out o) {
        int uid = Integer.parseInt(u.get("id"));
        SyncServer.Out tns = new SyncServer.Out(), jns = new SyncServer.Out();
        Set<Long> newTopics = new HashSet<>();
        for (Element jn : items(p, "jn")) {
            String local = text(jn, "ni");
            int job = (int) num(text(jn, "i"), 0), author = (int) num(text(jn, "ir"), uid);
            long ti = num(text(jn, "ti"), 0);
            Topic topic = topics.get(num(text(jn, "tiw"), 0));
            if (topic == null && ti > 0 && text(jn, "tn") != null) {
                Long web = webIds.get("topic/" + uid + "/" + ti);
                if (web == null) {
                    web = nextId++;
                    webIds.put("topic/" + uid + "/" + ti, web);
                    topics.put(web, new Topic(web, text(jn, "tn"), (int) num(u.get("company"), 0)));
                    changed = true;
                }
                topic = topics.get(web);
                if (newTopics.add(ti)) {
                    tns.open("tn").leaf("ti", ti).leaf("tiw", web).close("tn");
                }
            }
            Long web = webIds.get("note/" + uid + "/" + local);
            if (web == null) {
                web = nextId++;
                webIds.put("note/" + uid + "/" + local, web);
                Map<String, String> n = new LinkedHashMap<>();
                n.put("il", String.valueOf(web));
                n.put("i", String.valueOf(job));
                n.put("r", text(jn, "ri"));
                n.put("ir", String.valueOf(author));
                n.put("irn", name(author));
                n.put("t", text(jn, "t"));
                n.put("l", text(jn, "l"));
                List<String> cc = new ArrayList<>();
                for (Element c : items(jn, "cc")) {
                    cc.add(String.valueOf(num(text(c, "ir"), 0)));
                }
                n.put("cl", String.join(",", cc));
                LocalDateTime at;
                try {
                    at = LocalDateTime.parse(text(jn, "wt"), DT);
                } catch (RuntimeException e) {
                    at = LocalDateTime.now();
                }
                n.put("w", at.atZone(ZoneId.systemDefault()).withZoneSameInstant(PST).format(DT));
                if (topic != null) {
                    topic.notes.add(n);
                } else if (jobs.containsKey(job)) {
                    jobs.get(job).messages.add(n);
                }
                changed = true;
            }
            jns.open("jn").leaf("ni", num(local, 0)).leaf("niw", web).close("jn");
        }
        o.open("ujn").wrap("tns", tns).wrap("jns", jns).close("ujn");
    }

    private static String or(String value, String otherwise) {
        return value != null ? value : otherwise;
    }

    /** Display name of an inspector or recipient id. */
    private String name(int id) {
        for (Map<String, String> x : users.values()) {
            if (x.get("id").equals(String.valueOf(id))) {
                return x.get("first") + " " + x.get("last");
            }
        }
        for (Element r : kids(lists, "recipient")) {
            if (r.getAttribute("id").equals(String.valueOf(id))) {
                return r.getAttribute("first") + " " + r.getAttribute("last");
            }
        }
        return "Inspector " + id;
    }

    synchronized String jobStatus(int id) {
        Job j = jobs.get(id);
        return j == null ? null : j.rejected ? "R" : j.status;
    }

    synchronized String fieldValue(int id, String group, String factor) {
        Job j = jobs.get(id);
        Grp g = j == null ? null : j.groups.get(group);
        return g == null ? null : g.values.get(factor);
    }
}

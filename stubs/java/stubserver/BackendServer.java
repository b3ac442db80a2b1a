/*
 * The constructor fills the in-memory lists and maps through seed, registers one lambda per API
 * code in handlers through route, and then binds a loopback HttpServer with three contexts: /api/
 * goes to api, /files/ returns bytes kept in fileData, and / goes to the OssStore. api picks the
 * handler keyed by the path after /api/ and finds the caller by matching the token parameter
 * against users. It then runs the handler while holding this server's lock, so handlers share the
 * stores and the nextId counter without locking of their own. A handler returns a message and data
 * pair, which api wraps as code 1; a Request.Failure thrown anywhere in that path becomes code 0,
 * with its message and null data. restart stops the previous server before starting a new one, so
 * each call gives freshly seeded stores.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend (which can't be had here): a small in-memory server on this
 * machine, seeded with a little data, that answers every API code the presenters post to
 * /api/CODE, each answer computed from the request and the store. Answers are
 * {"code": 1 (success) or 0 (error), "msg": ..., "data": ...}; every code needs the token of a
 * known user. It also serves uploaded files under /files/ and holds the OSS stand-in at /.
 * On its own: java -cp target/classes stubserver.BackendServer [port]
 */
public class BackendServer {
    interface Handler {
        Object[] handle(Request request) throws Request.Failure;
    }

    private static final String BUCKET = "course-video";
    /**
     * A 1x1 teal PNG: the seeded images.
     */
    private static final byte[] SEED_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNw2rruPwAFuQK/vqIx8AAAAABJRU5ErkJggg==");
    private static BackendServer running;
    private final HttpServer server;
    private final String origin;
    private final OssStore oss = new OssStore();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final List<Map<String, Object>> courses = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<Map<String, Object>> styles = new ArrayList<>();
    private final Map<String, String> filePaths = new HashMap<>();
    private final Map<String, byte[]> fileData = new HashMap<>();
    private final Set<String> collects = new HashSet<>();
    private int nextId = 1000;

    /**
     * Stops the stand-in started before, if any, and starts a freshly seeded one on port.
     */
    public static synchronized BackendServer restart(int port) throws IOException {
        if (running != null) {
            running.server.stop(0);
        }
        running = new BackendServer(port);
        return running;
    }

    public static void main(String[] args) throws IOException {
        restart(args.length > 0 ? Integer.parseInt(args[0]) : 8848);
        System.out.println("backend stand-in on " + running.origin + "/api");
    }

    private BackendServer(int port) throws IOException {
        origin = "http://127.0.0.1:" + port;
        seed();
        route();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::api);
        server.createContext("/files/", exchange -> {
            byte[] data = fileData.get(exchange.getRequestURI().getPath());
            OssStore.answer(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data);
        });
        server.createContext("/", oss);
        server.start();
    }

    /**
     * What a sign-in answers for the user: id, token, nickname, avatar, identity, invite code.
     */
    public synchronized String userJson(int id) {
        Map<String, Object> user = new LinkedHashMap<>(users.get(id));
        user.keySet().retainAll(Arrays.asList("id", "token", "user_nickname", "head_img", "user_identity", "invite_code"));
        return Json.write(user);
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, Object> answer;
        try {
            Request request = Request.read(exchange);
            Handler handler = handlers.get(exchange.getRequestURI().getPath().substring("/api/".length()));
            if (handler == null) {
                throw new Request.Failure("接口不存在");
            }
            String token = request.params.get("token");
            synchronized (this) {
                request.user = users.values().stream().filter(u -> u.get("token").equals(token)).findFirst().orElse(null);
                if (request.user == null) {
                    throw new Request.Failure("请先登录");
                }
                Object[] result = handler.handle(request);
                answer = map("code", 1, "msg", result[0], "data", result[1]);
            }
        } catch (Request.Failure failure) {
            answer = map("code", 0, "msg", failure.getMessage(), "data", null);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        OssStore.answer(exchange, 200, Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void route() {
        handlers.put("63bcd8cfb6f89", r -> ok("请求成功", categories));
        handlers.put("63be0ef244558", r -> page(r, courseViews(approvedIn(r.param("category_id")))));
        handlers.put("620da2337ff36", r -> {
            List<Map<String, Object>> found = courseViews(approvedIn(r.param("community_category_id")));
            found.sort(Comparator.comparing(c -> -(Integer) c.get("praise_count")));
            return page(r, found);
        });
        handlers.put("63be0c7bf03a6", r -> {
            String category = r.params.get("category_id");
            return page(r, courseViews(c -> c.get("user_id").equals(r.userId()) && (category == null || inCategory(c, category))));
        });
        handlers.put("63be0e0d25fab", r -> ok("请求成功", courseView(course(r.param("course_id")))));
        handlers.put("63be0e546399b", r -> {
            Map<String, Object> course = course(r.param("course_id"));
            if (!course.get("user_id").equals(r.userId())) {
                throw new Request.Failure("只能删除自己的课程");
            }
            courses.remove(course);
            return ok("删除成功", null);
        });
        handlers.put("63be0982dab55", this::addCourse);
        handlers.put("6209fa12b7203", r -> {
            List<Object> saved = new ArrayList<>();
            for (Request.Upload upload : r.uploads) {
                if (upload.field.equals("file[]") || upload.field.equals("file")) {
                    String id = String.valueOf(nextId++);
                    String path = "/files/" + id + "/" + upload.filename.replaceAll("[^\\w.-]", "_");
                    fileData.put(path, upload.data);
                    filePaths.put(id, origin + path);
                    saved.add(map("id", id, "path", origin + path));
                }
            }
            if (saved.isEmpty()) {
                throw new Request.Failure("请选择文件");
            }
            return ok("上传成功", saved);
        });
        handlers.put("62b1332d9c76f", r -> {
            String keyId = "STS." + UUID.randomUUID().toString().replace("-", "");
            oss.accessKeyIds.add(keyId);
            return ok("请求成功", map("AccessKeyId", keyId, "AccessKeySecret", UUID.randomUUID().toString(),
                    "SecurityToken", UUID.randomUUID().toString(), "bucket", BUCKET, "domain", origin));
        });
        handlers.put("62b11f9e70197", r -> {
            String url = r.param("url");
            String bucket = url.substring(url.indexOf("//") + 2, url.indexOf('.'));
            String key = "uploads/video/" + r.param("name");
            if (!oss.has(bucket, key)) {
                throw new Request.Failure("文件未上传");
            }
            String id = String.valueOf(nextId++);
            filePaths.put(id, origin + "/" + bucket + "/" + key);
            return ok("请求成功", map("fileId", id, "url", filePaths.get(id)));
        });
        handlers.put("620db193c258f", r -> {
            String id = r.params.containsKey("dynamic_id") ? r.param("dynamic_id") : r.param("course_id");
            Map<String, Object> course = course(id);
            @SuppressWarnings("unchecked")
            Set<Integer> praises = (Set<Integer>) course.get("praises");
            if (praises.remove(r.userId())) {
                return ok("取消点赞", null);
            }
            praises.add(r.userId());
            message((Integer) course.get("user_id"), "praise", 1, "收到点赞", r.user.get("user_nickname") + " 赞了你的课程");
            return ok("点赞成功", null);
        });
        handlers.put("620a0d3157e0c", r -> {
            String key = r.userId() + ":" + r.intParam("type") + ":" + r.param("by_collect_id");
            if (collects.remove(key)) {
                return ok("取消收藏", null);
            }
            collects.add(key);
            return ok("收藏成功", null);
        });
        handlers.put("620daf2fd7f7f", r -> {
            String courseId = course(r.param("course_id")).get("id").toString();
            List<Map<String, Object>> found = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (comments.get(i).get("course_id").toString().equals(courseId)) {
                    found.add(comments.get(i));
                }
            }
            return page(r, found);
        });
        handlers.put("620db72e59438", r -> {
            Map<String, Object> course = course(r.param("course_id"));
            String parent = r.params.get("p_id");
            comments.add(map("id", nextId++, "course_id", course.get("id"), "user_id", r.userId(),
                    "user_nickname", r.user.get("user_nickname"), "head_img", r.user.get("head_img"),
                    "comment_content", r.param("comment_content"),
                    "p_id", parent == null || !parent.matches("\\d+") ? 0 : Integer.parseInt(parent), "create_time", now()));
            message((Integer) course.get("user_id"), "comment", 1, "收到评论", r.param("comment_content"));
            return ok("评论成功", null);
        });
        handlers.put("620a4231359bd", r -> ok("请求成功", find(styles, r.param("mien_id"), "内容不存在")));
        handlers.put("63be12f51f89d", r -> {
            if (r.intParam("order_type") != 6) {
                throw new Request.Failure("订单类型错误");
            }
            Map<String, Object> course = course(r.param("course_id"));
            int id = nextId++;
            message((Integer) course.get("user_id"), "order", 1, "新的课程订单", r.user.get("user_nickname") + " 购买了 " + course.get("course_title"));
            return ok("下单成功", Json.write(map("order_id", id, "order_sn", "KC" + id, "order_type", 6, "course_id",
                    course.get("id"), "price", course.get("price"), "user_id", r.userId(), "status", 0, "create_time", now())));
        });
        String[] kinds = {"623d33ddf17a0", "system", "5cc56966e9287", "order", "6226d17c5a8c2", "comment", "6226f97b406a8", "praise"};
        for (int k = 0; k < kinds.length; k += 2) {
            String kind = kinds[k + 1];
            handlers.put(kinds[k], r -> {
                int msgtype = r.intParam("msgtype");
                return page(r, filter(messages, m -> m.get("kind").equals(kind) && m.get("user_id").equals(r.userId())
                        && m.get("msgtype").equals(msgtype)));
            });
        }
        handlers.put("6226aa7e6693f", r -> {
            List<Object> counts = new ArrayList<>();
            for (int k = 1; k < kinds.length; k += 2) {
                String kind = kinds[k];
                counts.add(map("type", kind, "count", filter(messages, m -> m.get("kind").equals(kind) && m.get("user_id").equals(r.userId())).size()));
            }
            return ok("请求成功", counts);
        });
        handlers.put("5d64a46459991", r -> ok("请求成功", find(filter(messages, m -> m.get("kind").equals("system")), r.param("id"), "消息不存在")));
        handlers.put("63c0a1e2b3d41", r -> ok("请求成功", map("info", map("total_order_number", r.user.get("total_order_number"),
                "total_serve_time", r.user.get("total_serve_time"), "employment_time", r.user.get("employment_time"),
                "on_line_status", r.user.get("on_line_status")))));
        handlers.put("63c0a1e2b3d42", r -> {
            int status = r.intParam("on_line_status") == 0 ? 1 : 0;
            r.user.put("on_line_status", status);
            return ok(status == 1 ? "已上线" : "已下线", map("on_line_status", status));
        });
        handlers.put("63c0a1e2b3d43", r -> {
            int userId = r.intParam("user_id");
            return ok("请求成功", map("sell_course", filter(courses, c -> c.get("user_id").equals(userId) && "1".equals(c.get("audit_status"))).size(),
                    "audit_course", filter(courses, c -> c.get("user_id").equals(userId) && "0".equals(c.get("audit_status"))).size()));
        });
    }

    private Object[] addCourse(Request r) throws Request.Failure {
        String category = r.param("category_id");
        for (String id : category.split(",")) {
            find(categories, id, "分类不存在");
        }
        String title = r.param("course_title");
        if (title.length() < 5 || title.length() > 30) {
            throw new Request.Failure("请输入5-30字标题");
        }
        int type = r.intParam("upload_type");
        List<String> urls = new ArrayList<>();
        for (String id : r.param("upload_id").split(",")) {
            if (!filePaths.containsKey(id)) {
                throw new Request.Failure("文件不存在");
            }
            urls.add(filePaths.get(id));
        }
        if (!r.param("price").matches("\\d+(\\.\\d{1,2})?")) {
            throw new Request.Failure("价格格式错误");
        }
        courses.add(course(r.userId(), category, title, r.param("course_content"), type, urls, r.param("price"),
                r.param("address"), r.params.get("address_name"), r.params.get("address_title"), "0"));
        return ok("发布成功，请等待审核", null);
    }

    private Predicate<Map<String, Object>> approvedIn(String category) {
        return c -> "1".equals(c.get("audit_status")) && inCategory(c, category);
    }

    private static boolean inCategory(Map<String, Object> course, String category) {
        return Arrays.asList(course.get("category_id").toString().split(",")).contains(category);
    }

    private Map<String, Object> course(String id) throws Request.Failure {
        return find(courses, id, "课程不存在");
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String id, String missing) throws Request.Failure {
        for (Map<String, Object> item : list) {
            if (item.get("id").toString().equals(id)) {
                return item;
            }
        }
        throw new Request.Failure(missing);
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> list, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : list) {
            if (test.test(item)) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * The courses that pass, newest first, as the app sees them.
     */
    private List<Map<String, Object>> courseViews(Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> course : filter(courses, test)) {
            views.add(0, courseView(course));
        }
        return views;
    }

    private Map<String, Object> courseView(Map<String, Object> course) {
        Map<String, Object> view = new LinkedHashMap<>(course);
        view.put("praise_count", ((Set<?>) view.remove("praises")).size());
        Map<String, Object> author = users.get(course.get("user_id"));
        view.put("user_nickname", author.get("user_nickname"));
        view.put("head_img", author.get("head_img"));
        view.put("user_identity", Integer.parseInt(author.get("user_identity").toString()));
        return view;
    }

    /**
     * The page that page and pagesize (10 by default) ask for, with the total.
     */
    private static Object[] page(Request r, List<Map<String, Object>> all) throws Request.Failure {
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("pagesize", 10));
        int from = Math.min(all.size(), (page - 1) * size);
        return ok("请求成功", map("total", all.size(), "data", all.subList(from, Math.min(all.size(), from + size))));
    }

    private static Object[] ok(String message, Object data) {
        return new Object[]{message, data};
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private Map<String, Object> course(int userId, String category, String title, String content, int type,
                                       List<String> urls, String price, String address, String addressName,
                                       String addressTitle, String audit) {
        return map("id", nextId++, "user_id", userId, "category_id", category, "course_title", title,
                "course_content", content, "upload_type", type, "upload_url", urls,
                "video_first_pin", type == 2 ? urls.get(0) : "", "price", price, "address", address,
                "address_name", addressName, "address_title", addressTitle, "audit_status", audit,
                "create_time", now(), "praises", new HashSet<Integer>());
    }

    private void message(int userId, String kind, int msgtype, String title, String content) {
        messages.add(map("id", nextId++, "user_id", userId, "kind", kind, "msgtype", msgtype, "title", title,
                "content", content, "create_time", now()));
    }

    private void seed() {
        String image = origin + "/files/seed.png";
        fileData.put("/files/seed.png", SEED_PNG);
        String[][] people = {{"1", "林晓", "1", "8年", "128", "356"}, {"2", "王芳", "2", "3年", "40", "96"}, {"3", "陈明", "0", "", "0", "0"}};
        for (String[] p : people) {
            int id = Integer.parseInt(p[0]);
            users.put(id, map("id", id, "token", "token-" + id, "user_nickname", p[1], "head_img", image,
                    "user_identity", p[2], "invite_code", "INV00" + id, "employment_time", p[3],
                    "total_order_number", Integer.parseInt(p[4]), "total_serve_time", p[5], "on_line_status", 0));
        }
        String[] names = {"情绪管理", "亲子关系", "婚恋情感", "职场压力"};
        for (int i = 0; i < names.length; i++) {
            categories.add(map("id", i + 1, "category_name", names[i]));
        }
        for (int i = 1; i <= 12; i++) {
            courses.add(course(i % 2 == 0 ? 2 : 1, "1", "情绪管理第" + i + "课", "认识情绪、接纳情绪的练习。", 1,
                    Arrays.asList(image, image), (60 + i) + ".00", i % 3 == 0 ? "" : "杭州市西湖文化广场",
                    "西湖文化广场", i % 3 == 0 ? "" : "西湖文化广场", "1"));
        }
        String video = origin + "/" + BUCKET + "/uploads/video/seed.mp4";
        oss.put(BUCKET, "uploads/video/seed.mp4", SEED_PNG);
        courses.add(course(1, "2", "亲子沟通入门视频课", "如何倾听孩子。", 2, Arrays.asList(video), "128.00", "", "", "", "1"));
        courses.add(course(2, "2", "陪伴孩子成长", "陪伴的力量。", 1, Arrays.asList(image), "88.00", "杭州市滨江区", "滨江", "星光大道", "1"));
        courses.add(course(1, "2,3", "婚恋中的倾听之道", "在关系里好好说话。", 1, Arrays.asList(image), "99.00", "", "", "", "0"));
        courses.add(course(1, "3", "走出情感困境", "告别与重建。", 1, Arrays.asList(image), "79.00", "", "", "", "2"));
        courses.add(course(2, "3", "婚姻经营之道", "相处的智慧。", 1, Arrays.asList(image, image, image), "109.00", "", "", "", "1"));
        comments.add(map("id", nextId++, "course_id", courses.get(0).get("id"), "user_id", 3, "user_nickname", "陈明",
                "head_img", image, "comment_content", "很有收获", "p_id", 0, "create_time", now()));
        comments.add(map("id", nextId++, "course_id", courses.get(0).get("id"), "user_id", 2, "user_nickname", "王芳",
                "head_img", image, "comment_content", "讲得清楚", "p_id", 0, "create_time", now()));
        message(1, "system", 1, "平台公告", "课程专区上线了。");
        message(1, "system", 1, "审核通知", "你的资料已通过审核。");
        message(1, "system", 2, "活动通知", "本周末线下沙龙。");
        message(1, "order", 1, "新的预约", "陈明 预约了咨询。");
        message(1, "comment", 1, "收到评论", "很有收获");
        message(1, "praise", 1, "收到点赞", "王芳 赞了你的课程");
        message(1, "praise", 1, "收到点赞", "陈明 赞了你的课程");
        styles.add(map("id", 1, "title", "咨询师风采", "content", "林晓的咨询之路。", "image", image));
        styles.add(map("id", 2, "title", "团队风采", "content", "我们的督导团队。", "image", image));
    }
}

/*
 * Stand-in for the Huawei OBS object store: the calls the OBS SDK (com.huaweicloud:esdk-obs-android)
 * makes for app/upload/ResumableUpload.java and app/download — put object, head/get object (ranged,
 * at a set bandwidth), and the multipart upload
 * of uploadFile (initiate, upload part, complete, abort). Objects are files in a folder;
 * signatures are not checked.
 */
package stubs.server.evidence;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Objects by "bucket/key" (path style: /bucket/key).
 */
public class ObjectStore {

    private final File dir;
    private final Map<String, File> objects = new ConcurrentHashMap<>();
    /** Multipart uploads in progress: upload id → part number → part file. */
    private final Map<String, Map<Integer, File>> uploads = new ConcurrentHashMap<>();

    ObjectStore(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /** While true the store is unreachable: every upload is answered 503. */
    public volatile boolean down;

    /** Bytes a second that each object download is sent at (the store's bandwidth); 0 sends at once. */
    public volatile int rate = Integer.getInteger("ip360.obsRate", 0);

    /** The stored object, or null. */
    public File get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** Stores an object the server itself makes (a certificate, a call's recording). */
    public void put(String bucket, String key, byte[] data) throws IOException {
        File file = new File(dir, UUID.randomUUID().toString());
        Files.write(file.toPath(), data);
        objects.put(bucket + "/" + key, file);
    }

    public void remove(String bucket, String key) {
        objects.remove(bucket + "/" + key);
    }

    EvidenceServer.Reply handle(EvidenceServer.Request req) throws Exception {
        String path = req.path.startsWith("/") ? req.path.substring(1) : req.path;
        int slash = path.indexOf('/');
        // A path with no key, such as /bucket or /bucket/, is answered 404 NoSuchKey here, whereas
        // OBS answers a GET of a bucket with a listing of its objects.
        if (slash <= 0 || slash == path.length() - 1) {
            return error(404, "NoSuchKey");
        }
        String bucket = path.substring(0, slash);
        String key = java.net.URLDecoder.decode(path.substring(slash + 1), StandardCharsets.UTF_8);
        String name = bucket + "/" + key;
        String uploadId = req.params.get("uploadId");
        if (down && ("PUT".equals(req.method) || "POST".equals(req.method))) {
            return error(503, "ServiceUnavailable");
        }
        switch (req.method) {
            case "PUT":
                if (uploadId != null) {
                    Map<Integer, File> parts = uploads.get(uploadId);
                    if (parts == null) {
                        return error(404, "NoSuchUpload");
                    }
                    File part = new File(dir, uploadId + "." + req.param("partNumber"));
                    Files.write(part.toPath(), req.body);
                    parts.put(Integer.parseInt(req.param("partNumber")), part);
                    return new EvidenceServer.Reply(200, null, new byte[0]).header("ETag", etag(req.body));
                }
                File file = new File(dir, UUID.randomUUID().toString());
                Files.write(file.toPath(), req.body);
                objects.put(name, file);
                return new EvidenceServer.Reply(200, null, new byte[0]).header("ETag", etag(req.body));
            case "HEAD":
            case "GET": {
                File stored = objects.get(name);
                if (stored == null) {
                    return error(404, "NoSuchKey");
                }
                byte[] data = Files.readAllBytes(stored.toPath());
                String range = req.header("Range");
                // Only the first byte of the Range header is used. Its end is ignored and the rest
                // of the object is sent. A range starting at 0 gets a plain 200 with the whole
                // object. An HTTP range request to OBS gets 206 with just the bytes asked for.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                if ("GET".equals(req.method) && data.length > 0 && (from > 0 || rate > 0)) {
                    return send(req, data, from);
                }
                EvidenceServer.Reply reply = new EvidenceServer.Reply(200, "application/octet-stream", data)
                        .header("ETag", etag(data)).header("Last-Modified", httpDate(stored.lastModified()));
                if ("HEAD".equals(req.method)) {
                    reply.header("Content-Length", String.valueOf(data.length));
                }
                return reply;
            }
            case "POST":
                if (req.params.containsKey("uploads")) {
                    String id = UUID.randomUUID().toString().replace("-", "");
                    uploads.put(id, new ConcurrentHashMap<>());
                    return xml("<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + escape(key)
                            + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
                }
                if (uploadId != null) {
                    return complete(uploadId, bucket, key, new String(req.body, StandardCharsets.UTF_8));
                }
                return error(400, "InvalidRequest");
            case "DELETE":
                if (uploadId != null) {
                    uploads.remove(uploadId);
                } else {
                    objects.remove(name);
                }
                return new EvidenceServer.Reply(204, null, null);
            default:
                return error(405, "MethodNotAllowed");
        }
    }

    /** Sends an object from byte from on (a ranged GET is answered 206), at most rate bytes a second. */
    private EvidenceServer.Reply send(EvidenceServer.Request req, byte[] data, int from) throws IOException {
        if (from >= data.length) {
            return error(416, "InvalidRange");
        }
        req.exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        req.exchange.getResponseHeaders().set("ETag", etag(data));
        if (from > 0) {
            req.exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        req.exchange.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
        try (OutputStream out = req.exchange.getResponseBody()) {
            for (int off = from; off < data.length; ) {
                int perSecond = rate;
                int n = perSecond > 0 ? Math.min(Math.max(perSecond / 10, 1), data.length - off) : data.length - off;
                out.write(data, off, n);
                out.flush();
                off += n;
                if (perSecond > 0) {
                    Thread.sleep(100);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            // the app stopped the download
        }
        req.exchange.close();
        return EvidenceServer.Reply.STREAMED;
    }

    /** Joins the parts the request lists, in part-number order, into the object. */
    private EvidenceServer.Reply complete(String uploadId, String bucket, String key, String body) throws IOException {
        Map<Integer, File> parts = uploads.remove(uploadId);
        if (parts == null) {
            return error(404, "NoSuchUpload");
        }
        Map<Integer, File> listed = new TreeMap<>();
        // Only the part numbers are read from the completion body. The ETags it lists are never
        // compared with the stored parts, unlike OBS, which rejects a part whose ETag does not
        // match.
        Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(body);
        while (m.find()) {
            int number = Integer.parseInt(m.group(1));
            if (!parts.containsKey(number)) {
                return error(400, "InvalidPart");
            }
            listed.put(number, parts.get(number));
        }
        File file = new File(dir, UUID.randomUUID().toString());
        try (OutputStream out = new FileOutputStream(file)) {
            for (File part : listed.values()) {
                Files.copy(part.toPath(), out);
                part.delete();
            }
        }
        objects.put(bucket + "/" + key, file);
        String etag = etag(Files.readAllBytes(file.toPath()));
        return xml("<CompleteMultipartUploadResult><Location>/" + bucket + "/" + escape(key) + "</Location><Bucket>" + bucket
                + "</Bucket><Key>" + escape(key) + "</Key><ETag>" + etag + "</ETag></CompleteMultipartUploadResult>");
    }

    private static EvidenceServer.Reply xml(String body) {
        return new EvidenceServer.Reply(200, "application/xml",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8));
    }

    private static EvidenceServer.Reply error(int status, String code) {
        return new EvidenceServer.Reply(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code
                + "</Code><Message>" + code + "</Message></Error>").getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String etag(byte[] data) throws IOException {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.append('"').toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String httpDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }
}

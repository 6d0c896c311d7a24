// Stand-in for the AI drawing app's servers (com.dortetec.common.net.RetrofitUtil): the drawing
// server (Stable Diffusion web UI style: model list, txt2img, img2img) and the behaviour log.
// Drawing is a renderer's work and is not rebuilt: txt2img draws the prompt as text on a plain
// picture in the model's colours, img2img inverts the colours of the init image and writes the
// prompt on it. Plain Java (JDK HttpServer); run alone: java stubs.server.ai.AiServer [port]
package stubs.server.ai;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Answers the Stable Diffusion web UI's sdapi routes without its generation settings: width,
 * height, steps, seed and sampler in a request are ignored here, while the web UI uses them.
 */
public class AiServer {
    /** The models this stand-in draws with: title, model name, background and text colour. */
    public static final Object[][] MODELS = {
            {"sd-v1-4.ckpt [fe4efff1e1]", "sd-v1-4", new Color(0xF4EFE6), new Color(0x2B2B2B)},
            {"plain-dark.ckpt [4d1a7c2e90]", "plain-dark", new Color(0x1F2A44), new Color(0xF2F2F2)},
            {"plain-pop.ckpt [a83f51d6c4]", "plain-pop", new Color(0xFFD23F), new Color(0x7A1FA2)},
    };

    /** Behaviour log: the query parameters of each action received. */
    public final List<Map<String, String>> actions = Collections.synchronizedList(new ArrayList<>());
    /** Drawings made: "txt2img" or "img2img", the model title and the prompt of each. */
    public final List<String[]> drawings = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;

    private AiServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at port (0: a free one). */
    public static AiServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        AiServer ai = new AiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        ai.server.createContext("/", ai::handle);
        ai.server.start();
        return ai;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AiServer ai = start(args.length > 0 ? Integer.parseInt(args[0]) : 7861);
        System.out.println("AI drawing server stand-in at " + ai.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/sdapi/v1/sd-models")) {
                JsonArray list = new JsonArray();
                // Each model entry has only title and model_name; the web UI's model list also
                // gives hash, sha256, filename and config.
                for (Object[] m : MODELS) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", (String) m[0]);
                    o.addProperty("model_name", (String) m[1]);
                    list.add(o);
                }
                send(ex, 200, list.toString());
            } else if (path.equals("/sdapi/v1/txt2img") || path.equals("/sdapi/v1/img2img")) {
                draw(ex, path.endsWith("img2img"));
            } else if (path.equals("/draw/behavior/action")) {
                Map<String, String> query = new LinkedHashMap<>();
                String raw = ex.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
                actions.add(query);
                System.out.println("[ai server] action " + query);
                send(ex, 200, "{\"code\":0}");
            } else {
                send(ex, 404, error("not found: " + path));
            }
        } catch (RuntimeException e) {
            send(ex, 500, error(String.valueOf(e)));
        }
    }

    private void draw(HttpExchange ex, boolean fromImage) throws IOException {
        JsonObject req = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String prompt = req.has("prompt") && !req.get("prompt").isJsonNull() ? req.get("prompt").getAsString() : "";
        String title = MODELS[0][0].toString();
        JsonElement settings = req.get("override_settings");
        if (settings != null && settings.isJsonObject() && settings.getAsJsonObject().has("sd_model_checkpoint")) {
            title = settings.getAsJsonObject().get("sd_model_checkpoint").getAsString();
        }
        Object[] model = null;
        for (Object[] m : MODELS) {
            if (m[0].equals(title)) {
                model = m;
            }
        }
        if (model == null) {
            send(ex, 400, error("model not found: " + title));
            return;
        }
        BufferedImage image;
        if (fromImage) {
            BufferedImage init = readInitImage(req.get("init_images"));
            if (init == null) {
                send(ex, 422, error("init_images: no readable image"));
                return;
            }
            // The result keeps the init image's size; the web UI's img2img resizes to the
            // request's width and height instead.
            image = new BufferedImage(init.getWidth(), init.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < init.getHeight(); y++) {
                for (int x = 0; x < init.getWidth(); x++) {
                    image.setRGB(x, y, ~init.getRGB(x, y) & 0xFFFFFF);
                }
            }
            writeText(image, prompt, null, (Color) model[3]);
        } else {
            // Always 256 by 256, while the web UI draws at the request's width and height, or 512
            // by 512 when they are not given.
            image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
            writeText(image, prompt, (Color) model[2], (Color) model[3]);
        }
        drawings.add(new String[]{fromImage ? "img2img" : "txt2img", title, prompt});
        System.out.println("[ai server] " + (fromImage ? "img2img" : "txt2img") + " with " + title + ": " + prompt);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        JsonObject answer = new JsonObject();
        JsonArray images = new JsonArray();
        images.add(Base64.getEncoder().encodeToString(png.toByteArray()));
        answer.add("images", images);
        // The answer holds only images; the web UI's txt2img and img2img answers also carry
        // parameters and info.
        send(ex, 200, answer.toString());
    }

    /** The first init image (Base64, maybe a data: URI), or null when there is none or it is no image. */
    private static BufferedImage readInitImage(JsonElement initImages) throws IOException {
        if (initImages == null || !initImages.isJsonArray() || initImages.getAsJsonArray().size() == 0) {
            return null;
        }
        String b64 = initImages.getAsJsonArray().get(0).getAsString();
        b64 = b64.substring(b64.indexOf(',') + 1);
        if (b64.isEmpty()) {
            return null;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(b64)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Fills the image with background (unless null) and writes the text on it, wrapped to its width. */
    private static void writeText(BufferedImage image, String text, Color background, Color color) {
        Graphics2D g = image.createGraphics();
        if (background != null) {
            g.setColor(background);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
        }
        g.setColor(color);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, image.getWidth() / 16)));
        FontMetrics fm = g.getFontMetrics();
        int margin = image.getWidth() / 16;
        int y = margin + fm.getAscent();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < text.length() && y <= image.getHeight() - margin; i++) {
            line.append(text.charAt(i));
            if (fm.stringWidth(line.toString()) > image.getWidth() - 2 * margin) {
                line.setLength(line.length() - 1);
                g.drawString(line.toString(), margin, y);
                y += fm.getHeight();
                line.setLength(0);
                line.append(text.charAt(i));
            }
        }
        if (y <= image.getHeight() - margin) {
            g.drawString(line.toString(), margin, y);
        }
        g.dispose();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String error(String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "Error");
        o.addProperty("detail", detail);
        return o.toString();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

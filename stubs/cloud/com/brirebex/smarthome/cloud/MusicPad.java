// Stand-in for the app's cloud: what a music pad (WAA1) plays and reports (get_song) when the app drives it.
package com.brirebex.smarthome.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class MusicPad {

    static final int MAX_VOLUME = 15;

    /** 0 stopped, 1 started, 2 playing, 3 paused (1 and 2 count as playing). */
    private int status;
    private int volume = MAX_VOLUME / 2;
    /** 0 single, 1 loop, 2 in order, 3 shuffle. */
    private int mode = 1;
    private int current = -1;
    private long position;

    static MusicPad of(CloudData.Device dev) {
        if (dev.musicPad == null) dev.musicPad = new MusicPad();
        return dev.musicPad;
    }

    /** The pad takes the music commands and reports the song it plays now. */
    void answer(CloudData d, CloudData.Device dev, Map<String, String> values) {
        List<JsonObject> songs = songs(dev);
        boolean music = false;
        for (Map.Entry<String, String> e : values.entrySet()) {
            String v = e.getValue();
            switch (e.getKey()) {
                case "start_music":
                    if (current < 0 && !songs.isEmpty()) current = id(songs.get(0));
                    status = 1;
                    break;
                case "play_music":
                    int id = number(v, current);
                    if (song(songs, id) != null && id != current) {
                        current = id;
                        position = 0;
                    }
                    status = current < 0 ? status : 2;
                    break;
                case "play_time_music":
                    position = Math.max(0, number(v, 0));
                    break;
                case "pause_music":
                    status = 3;
                    break;
                case "exit_music":
                    status = 0;
                    break;
                case "next_music":
                case "previous_music":
                    if (!songs.isEmpty()) {
                        int at = 0;
                        for (int i = 0; i < songs.size(); i++) if (id(songs.get(i)) == current) at = i;
                        at += "next_music".equals(e.getKey()) ? 1 : songs.size() - 1;
                        current = id(songs.get(at % songs.size()));
                        position = 0;
                        status = 2;
                    }
                    break;
                case "change_mode":
                    mode = Math.floorMod(number(v, mode), 4);
                    break;
                case "change_voice":
                    volume = Math.max(0, Math.min(MAX_VOLUME, number(v, volume)));
                    break;
                case "get_song":
                    break;
                default:
                    continue;
            }
            music = true;
        }
        // The player always has a track loaded (the first song until another is chosen); with no songs it reports nothing.
        if (current < 0 && !songs.isEmpty()) current = id(songs.get(0));
        JsonObject song = song(songs, current);
        if (!music || song == null || d.hub == null) return;
        JsonObject value = new JsonObject();
        value.addProperty("currentStatus", status);
        value.addProperty("currentVolume", volume);
        value.addProperty("maxVolume", MAX_VOLUME);
        value.addProperty("mode", mode);
        value.addProperty("position", position);
        JsonObject track = new JsonObject();
        track.addProperty("id", current);
        track.addProperty("title", AppApi.nz(AppApi.str(song, "title")));
        track.add("duration", song.has("duration") ? song.get("duration") : new JsonPrimitive(0));
        value.add("trackInfo", track);
        d.hub.push(d.watchers(dev), d.transmission(dev, Collections.singletonMap("get_song", value.toString()), System.currentTimeMillis()));
    }

    /** The pad's songs as it reported them (setMusicLibrary): MusicInfo objects with id, title, duration. */
    private static List<JsonObject> songs(CloudData.Device dev) {
        List<JsonObject> list = new ArrayList<>();
        if (dev.musicLibrary == null) return list;
        JsonElement all = JsonParser.parseString(dev.musicLibrary);
        if (all.isJsonArray()) for (JsonElement e : all.getAsJsonArray()) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    private static int id(JsonObject song) {
        return AppApi.num(song, "id", -1);
    }

    private static JsonObject song(List<JsonObject> songs, int id) {
        for (JsonObject s : songs) if (id(s) == id) return s;
        return null;
    }

    private static int number(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}

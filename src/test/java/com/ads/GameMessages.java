/*
 * Shared helpers for the ad tests. startApp runs AppActivity through Robolectric's full lifecycle,
 * adContainer finds the layout that onCreate appended, and play advances the paused main looper.
 * emitted and logged read ShadowLog back. Messages are taken from log lines under the engine
 * bridge's tag, so they depend on the bridge logging each script it runs.
 */
package com.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the host does and reads what reached the game's script layer. */
final class GameMessages {
    /**
     * The pattern must match the whole log line. A line with a quote inside either argument, or
     * with extra text, is skipped.
     */
    private static final Pattern EMIT = Pattern.compile("cc\\.game\\.emit\\(\"([^\"]*)\",\"([^\"]*)\"\\)");

    static AppActivity startApp() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The ad container that AppActivity lays over the content. */
    static ViewGroup adContainer(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child is taken because addContentView appends. This holds only while nothing
        // else is added to the content after onCreate.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** Runs what the ad SDKs posted to the main thread within the given time. */
    static void play(Duration duration) {
        // Zero runs only the tasks already due. A longer duration also fires delayed ones, such as
        // the end of a splash five seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Each cc.game.emit(...) so far, as "event:code|sub|msg|a1|a2", oldest first. */
    static List<String> emitted() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            Matcher matcher = EMIT.matcher(item.msg);
            if (matcher.matches()) {
                // For example, emit("name","a|b") is recorded as name:a|b.
                messages.add(matcher.group(1) + ":" + matcher.group(2));
            }
        }
        return messages;
    }

    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}

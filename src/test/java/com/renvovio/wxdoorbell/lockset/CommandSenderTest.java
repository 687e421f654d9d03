package com.renvovio.wxdoorbell.lockset;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Lock commands: a command the lock answers is done; one it never answers is sent again, then given up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandSenderTest {
    private final List<String> log = new ArrayList<>();
    private final CommandSender sender = new CommandSender(new CommandSender.Listener() {
        @Override public void onSent(CommandSender.Command cmd) { log.add("sent " + cmd.getTag()); }
        @Override public void onRetry(CommandSender.Command command) { log.add("retry " + command.getTag()); }
        @Override public void onFailed(CommandSender.Command command) { log.add("failed " + command.getTag()); }
    });

    @Test
    public void answeredCommandIsNotRetried() {
        sender.send(9, new byte[]{1});
        sender.markReceived(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(List.of("sent 9"), log);
    }

    @Test
    public void unansweredCommandIsRetriedOnceThenFails() {
        sender.send(9, new byte[]{1});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(List.of("sent 9", "retry 9", "failed 9"), log);
    }
}

/*
 * Registers the app's notification channels and channel groups with the system
 * NotificationManager. The app describes each channel with a Builder and passes a set of them to
 * checkForValuesSetByUserForChannels, which turns each complete one into a NotificationChannel.
 * Groups are created and deleted by id, and channels are deleted by id. Every method looks up the
 * NotificationManager afresh through the stored context.
 */
package com.welmetix.welmetix.push;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.Set;

import com.welmetix.welmetix.internal.Logger;

/**
 * The app's notification channels and channel groups (Android 8+; no-ops before). A push names
 * its channel in the payload key "channel".
 */
public class NVNotificationChannels {

    /** One channel as the app describes it. */
    public static class Builder {
        /**
         * Must be non-null and non-empty, or the channel is skipped; giving the same id again
         * reuses the existing channel instead of adding a second one.
         */
        final String channelId;
        final CharSequence channelName;
        /**
         * Passed unchanged to NotificationChannel, so it should be one of the
         * NotificationManager.IMPORTANCE_* values.
         */
        final int importance;
        /**
         * Optional; left null, the channel gets no description.
         */
        String description;
        /**
         * Optional; it should match an id given to createChannelGroup, and null leaves the channel
         * outside any group.
         */
        String groupId;

        public Builder(String channelId, CharSequence channelName, int importance) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.importance = importance;
        }

        /**
         * Returns this, so setters can be chained on the constructor call.
         */
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }
    }

    private final Context context;

    public NVNotificationChannels(Context context) {
        this.context = context;
    }

    /**
     * Looked up on every call instead of being cached; the stored context is all the state this
     * class keeps.
     */
    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Creates (or updates) each channel that has an id and a name. */
    public void checkForValuesSetByUserForChannels(Set<Builder> channels) {
        // A null set is ignored in the same way as an old API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || channels == null) return;
        for (Builder builder : channels) {
            // A null or incomplete entry only logs a warning, and the loop goes on with the
            // remaining entries.
            if (builder == null || builder.channelId == null || builder.channelId.isEmpty() || builder.channelName == null) {
                Logger.log(context, Logger.LogLevel.WARN, "NV-NCH", "Channel skipped: id and name are needed", 0);
                continue;
            }
            NotificationChannel channel = new NotificationChannel(builder.channelId, builder.channelName, builder.importance);
            if (builder.description != null) channel.setDescription(builder.description);
            if (builder.groupId != null) channel.setGroup(builder.groupId);
            // Passing a channel whose id already exists updates that channel.
            manager().createNotificationChannel(channel);
        }
    }

    /**
     * Channels join this group by giving the same groupId to Builder.setGroupId.
     */
    public void createChannelGroup(String groupId, CharSequence groupName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager().createNotificationChannelGroup(new NotificationChannelGroup(groupId, groupName));
        }
    }

    /**
     * After this, a push that names channelId in "channel" makes NotificationHelper.createBuilder
     * fall back to its default channel.
     */
    public void deleteChannel(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager().deleteNotificationChannel(channelId);
        }
    }

    /**
     * The system also deletes the channels that belong to the group.
     */
    public void deleteChannelGroup(String groupId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager().deleteNotificationChannelGroup(groupId);
        }
    }
}

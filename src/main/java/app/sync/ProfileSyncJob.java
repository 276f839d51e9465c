package app.sync;

/** A request made for one profile. */
public final class ProfileSyncJob extends SyncJob {
    public final String profileGuid;

    public ProfileSyncJob(String profileGuid) { this.profileGuid = profileGuid; }
}

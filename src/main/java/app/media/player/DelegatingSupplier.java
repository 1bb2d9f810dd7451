/*
 * Supplies Entry results by forwarding every fetch to the wrapped DataSource with the primary load
 * policy.
 */
package app.media.player;

public final class DelegatingSupplier
        implements ResultSupplier<Entry>
{
    public final DataSource provider;

    public DelegatingSupplier(DataSource provider) {
        this.provider = provider;
    }

    @Override
    public final AsyncResult<Entry> fetch() {
        return this.provider.load(LoadPolicy.PRIMARY);
    }
}

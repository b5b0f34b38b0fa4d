/*
 * Runnable that calls refresh on its ConsListLoader each time it runs.
 */
package unnamed;

class RefreshRunnable implements Runnable {
    final ConsListLoader owner;

    RefreshRunnable(ConsListLoader aOwner) {
        owner = aOwner;
    }

    @Override
    public void run() {
        owner.refresh();
    }
}

/*
 * Runnable that calls its owner's load with the parent's skinHost, a null argument and the two
 * integers captured at construction.
 */
package unnamed;

class ScheduledRefreshTask implements Runnable {
    final ConsListLoader owner;
    final int firstArg;
    final int secondArg;

    ScheduledRefreshTask(ConsListLoader owner, int firstArg, int secondArg) {
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        owner.load(owner.parent.skinHost, null, firstArg, secondArg);
    }
}

/*
 * Counts down once per second on a background thread, posting each remaining count to the owning
 * SessionState's handler as Message.arg1. owner.state selects which of seven static counters and
 * matching enable flags drive the loop, and any other state does nothing. The counter is written
 * back to SessionState on each tick so other code can read the current value. It is reset to 60
 * when the countdown ends or is stopped.
 */
package cn.com.lordavo.plugin.unionpay.system;

import android.os.Message;
import android.util.Log;

final class CountdownTask implements Runnable {
    
    /**
     * Supplies both the branch selector (state) and the handler that receives every tick.
     */
    final SessionState owner;

    CountdownTask(SessionState sessionState) {
        this.owner = sessionState;
    }

    @Override
    public final void run() {
        // Only one branch runs per task; the branches for states 2 to 7 repeat this loop with
        // their own counterN and enabledN fields.
        if (owner.state == 1) {
            // The loop counts a local copy and publishes it back to the shared field at the start
            // of each pass.
            int _countdown1 = SessionState.countdown1;
            while (_countdown1 >= 0) {
                SessionState.countdown1 = _countdown1;
                // A new Message is built for every tick, because a sent Message belongs to the
                // handler's queue until it is processed.
                Message message = new Message();
                // The loop stops when the count reaches zero, the session goes inactive, or this
                // counter is disabled. The flags are checked once per pass, so a stop takes effect
                // within about a second. Starting from 3, the handler gets 3, 2 and 1 one second
                // apart, then 0.
                if (_countdown1 == 0 || !SessionState.active || !SessionState.enabled1) {
                    // Restores the starting value so the next countdown on this counter begins
                    // again from 60; the final message always carries arg1 0.
                    SessionState.countdown1 = 60;
                    message.arg1 = 0;
                    owner.handler.sendMessage(message);
                    return;
                }
                message.arg1 = _countdown1;
                owner.handler.sendMessage(message);

                try {
                    // An interrupt is only logged and counting continues, so interrupting the
                    // thread does not end the task; only the flags or reaching zero do.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    Log.e("error", e.getMessage());
                }
                _countdown1--;
            }
        } else {
            // State 2 uses countdown2 and enabled2 with the same tick, stop and reset rules as
            // state 1.
            if (owner.state == 2) {
                int _countdown2 = SessionState.countdown2;
                while (_countdown2 >= 0) {
                    SessionState.countdown2 = _countdown2;
                    Message message = new Message();
                    if (_countdown2 == 0 || !SessionState.active || !SessionState.enabled2) {
                        SessionState.countdown2 = 60;
                        message.arg1 = 0;
                        owner.handler.sendMessage(message);
                        // break here has the same effect as the return in state 1, since nothing
                        // follows the loop in run.
                        break;
                    }
                    message.arg1 = _countdown2;
                    owner.handler.sendMessage(message);

                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        Log.e("error", e.getMessage());
                    }
                    _countdown2--;
                }
            } else {
                // State 3 uses countdown3 and enabled3 under the same rules.
                if (owner.state == 3) {
                    int _countdown3 = SessionState.countdown3;
                    while (_countdown3 >= 0) {
                        SessionState.countdown3 = _countdown3;
                        Message message = new Message();
                        if (_countdown3 == 0 || !SessionState.active || !SessionState.enabled3) {
                            SessionState.countdown3 = 60;
                            message.arg1 = 0;
                            owner.handler.sendMessage(message);
                            break;
                        }
                        message.arg1 = _countdown3;
                        owner.handler.sendMessage(message);
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            Log.e("error", e.getMessage());
                        }
                        _countdown3--;
                    }
                } else {
                    // State 4 uses countdown4 and enabled4 under the same rules.
                    if (owner.state == 4) {
                        int _countdown4 = SessionState.countdown4;
                        while (_countdown4 >= 0) {
                            SessionState.countdown4 = _countdown4;
                            Message message = new Message();
                            if (_countdown4 == 0 || !SessionState.active || !SessionState.enabled4) {
                                SessionState.countdown4 = 60;
                                message.arg1 = 0;
                                owner.handler.sendMessage(message);
                                break;
                            }
                            message.arg1 = _countdown4;
                            owner.handler.sendMessage(message);
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException e) {
                                Log.e("error", e.getMessage());
                            }
                            _countdown4--;
                        }
                    } else {
                        // State 5 uses countdown5 and enabled5 under the same rules.
                        if (owner.state == 5) {
                            int _countdown5 = SessionState.countdown5;
                            while (_countdown5 >= 0) {
                                SessionState.countdown5 = _countdown5;
                                Message message = new Message();
                                if (_countdown5 == 0 || !SessionState.active || !SessionState.enabled5) {
                                    SessionState.countdown5 = 60;
                                    message.arg1 = 0;
                                    owner.handler.sendMessage(message);
                                    break;
                                }
                                message.arg1 = _countdown5;
                                owner.handler.sendMessage(message);
                                try {
                                    Thread.sleep(1000L);
                                } catch (InterruptedException e) {
                                    Log.e("error", e.getMessage());
                                }
                                _countdown5--;
                            }
                        } else {
                            // State 6 uses countdown6 and enabled6 under the same rules.
                            if (owner.state == 6) {
                                int _countdown6 = SessionState.countdown6;
                                while (_countdown6 >= 0) {
                                    SessionState.countdown6 = _countdown6;
                                    Message message = new Message();
                                    if (_countdown6 == 0 || !SessionState.active || !SessionState.enabled6) {
                                        SessionState.countdown6 = 60;
                                        message.arg1 = 0;
                                        owner.handler.sendMessage(message);
                                        break;
                                    }
                                    message.arg1 = _countdown6;
                                    owner.handler.sendMessage(message);
                                    try {
                                        Thread.sleep(1000L);
                                    } catch (InterruptedException e) {
                                        Log.e("error", e.getMessage());
                                    }
                                    _countdown6--;
                                }
                            } else {
                                // State 7 uses countdown7 and enabled7; any state outside 1 to 7
                                // falls through with no messages sent.
                                if (owner.state == 7) {
                                    int _countdown7 = SessionState.countdown7;
                                    while (_countdown7 >= 0) {
                                        SessionState.countdown7 = _countdown7;
                                        Message message = new Message();
                                        if (_countdown7 == 0 || !SessionState.active || !SessionState.enabled7) {
                                            SessionState.countdown7 = 60;
                                            message.arg1 = 0;
                                            owner.handler.sendMessage(message);
                                            break;
                                        }
                                        message.arg1 = _countdown7;
                                        owner.handler.sendMessage(message);
                                        try {
                                            Thread.sleep(1000L);
                                        } catch (InterruptedException e) {
                                            Log.e("error", e.getMessage());
                                        }
                                        _countdown7--;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

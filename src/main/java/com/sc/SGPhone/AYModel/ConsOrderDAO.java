/*
 * Keeps no state: each GetSelectConsOrder call creates a new MySelectConsOrder, passes it the two
 * strings through setParams and starts it with the caller's TaskCallBacks.
 */
package com.sc.SGPhone.AYModel;

import unnamed.MySelectConsOrder;

public class ConsOrderDAO
{

    public ConsOrderDAO()
    {
    }

    public void GetSelectConsOrder(String s, String s1, TaskCallBacks taskcallbacks)
    {
        MySelectConsOrder myselectconsorder = new MySelectConsOrder();
        myselectconsorder.setParams(s, s1);
        myselectconsorder.start(taskcallbacks);
    }
}

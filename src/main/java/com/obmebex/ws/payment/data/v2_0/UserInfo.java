/*
 * The account of a user as the payment server answers it: the user's id, name and the products
 * the account holds.
 */
package com.obmebex.ws.payment.data.v2_0;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {

    public int id;
    public String name;
    public List<String> products = new ArrayList<>();

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name != null && !name.isEmpty() ? name : String.valueOf(id);
    }

}

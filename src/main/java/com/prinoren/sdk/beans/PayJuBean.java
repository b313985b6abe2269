/*
 * Holds an order's amount as a float and its oid; setMoney takes an int, widened to float.
 */
package com.prinoren.sdk.beans;

public class PayJuBean {
    private float money;
    private String oid;

    public float getMoney(){
        return money;
    }

    public String getOid(){
        return oid;
    }

    public void setMoney(int money){
        this.money = money;
    }

    public void setOid(String oid){
        this.oid = oid;
    }
}

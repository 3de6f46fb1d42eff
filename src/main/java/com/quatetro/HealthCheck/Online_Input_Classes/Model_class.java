/*
 * Bundles one MyHealth, MyDiet, MyData and MyProduct object with a list of
 * RequestBodyCustom.RequestInfo entries, so they can be passed around as a single value. The
 * constructor fills all five fields at once, and each getter and setter reads or replaces one
 * field on its own. Every reference is stored as given, so the list handed in is the same object
 * that getRequest returns.
 */
package com.quatetro.HealthCheck.Online_Input_Classes;

import Classes.MyData;
import Classes.MyDiet;
import Classes.MyHealth;
import Classes.MyProduct;

import java.util.List;

import model.RequestBodyCustom;

public class Model_class {
    MyHealth myHealth;
    MyDiet myDiet;
    MyData myData;
    MyProduct myProduct;
    List<RequestBodyCustom.RequestInfo> request;

    public MyHealth getMyHealth() {
        return myHealth;
    }

    public void setMyHealth(MyHealth myHealth) {
        this.myHealth = myHealth;
    }

    public MyDiet getMyDiet() {
        return myDiet;
    }

    public void setMyDiet(MyDiet myDiet) {
        this.myDiet = myDiet;
    }

    public MyData getMyData() {
        return myData;
    }

    public void setMyData(MyData myData) {
        this.myData = myData;
    }

    public MyProduct getMyProduct() {
        return myProduct;
    }

    public void setMyProduct(MyProduct myProduct) {
        this.myProduct = myProduct;
    }

    public List<RequestBodyCustom.RequestInfo> getRequest() {
        return request;
    }

    public void setRequest(List<RequestBodyCustom.RequestInfo> request) {
        this.request = request;
    }

    /**
     * No argument is checked, so any of them may be null; the matching getter then returns null.
     */
    public Model_class(MyHealth myHealth, MyDiet myDiet, MyData myData, MyProduct myProduct, List<RequestBodyCustom.RequestInfo> request) {
        this.myHealth = myHealth;
        this.myDiet = myDiet;
        this.myData = myData;
        this.myProduct = myProduct;
        this.request = request;
    }
}

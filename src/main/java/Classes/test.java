/*
 * Carries a list of key/value ItemInfo pairs and a list of RequestBodyCustom objects, and
 * toStringNew turns the whole object into JSON with Gson.
 */
package Classes;

import com.google.gson.Gson;

import java.util.List;

import model.RequestBodyCustom;

public class test {
    List<ItemInfo> request;

    /**
     * Read and written through getItems and setItems, but Gson serializes by field name, so
     * toStringNew emits this list under the key "myimge", not "items".
     */
    List<RequestBodyCustom> myimge;
    public List<ItemInfo> getRequest() {
        return request;
    }

    public void setRequest(List<ItemInfo> request) {
        this.request = request;
    }

    public List<RequestBodyCustom> getItems() {
        return myimge;
    }

    public void setItems(List<RequestBodyCustom> items) {
        this.myimge = items;
    }

    public test(){}
    public test(List<RequestBodyCustom> listofItems,List<ItemInfo> request){

        this.request=request;
        this.myimge=listofItems;
    }



    public static class ItemInfo {
        String key;
        String value;

        public ItemInfo(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public String toStringNew(){

        // A default Gson skips null fields, so an object built with the no-argument constructor
        // serializes as {}.
        return new Gson().toJson(this);
    }

    }

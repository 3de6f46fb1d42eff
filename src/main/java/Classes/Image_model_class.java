/*
 * Bundles one Image_upload with a list of RequestBodyCustom.RequestInfo entries; the constructor
 * and setters store the given references as they are, so later changes the caller makes to the
 * list show through here.
 */
package Classes;

import java.util.List;

import model.RequestBodyCustom;

public class Image_model_class {
    Image_upload myimge;

    public Image_model_class(Image_upload images, List<RequestBodyCustom.RequestInfo> request) {
        myimge = images;
        this.request = request;
    }

    List<RequestBodyCustom.RequestInfo> request;

    public Image_upload  getMyimge() {
        return myimge;
    }

    public void setMyimge(Image_upload items) {
        this.myimge = items;
    }


    public List<RequestBodyCustom.RequestInfo> getRequest() {
        return request;
    }

    public void setRequest(List<RequestBodyCustom.RequestInfo> request) {
        this.request = request;
    }
}

/*
 * Builds a Retrofit client over OkHttp and exposes one interface whose methods each map to a PHP
 * endpoint under the base URL. Most methods are form-encoded POSTs that carry a single field named
 * jsondata, holding a JSON string that the caller builds. Responses are converted into the model
 * classes through Gson. Each getClient call builds a fresh client and replaces the stored
 * interface, so callers should treat the returned instance as their handle.
 */
package Retrofit;

import Classes.CustomerDetails;
import Classes.CustomerHistory;
import Classes.CustomerUpdate;
import Classes.Customer_CheckUp_Data;
import Classes.Customer_Checkup_History;
import Classes.Customer_Registration;
import Classes.DietHabbit;
import Classes.Feedback_class;
import Classes.ForgetPassword;
import Classes.GetAllPhoto;
import Classes.HealthParameter;
import Classes.Image_online;
import Classes.MemberList;
import Classes.NewNotification;
import Classes.Notification;
import Classes.Packages;
import Classes.PackagesDetails;
import Classes.PostPhoto;
import Classes.Product;
import Classes.ProductInsert;
import Classes.Received_message;
import Classes.Register;
import Classes.RenewPack;
import Classes.Send_message;
import Classes.User;
import Classes.VersionInfo;
import Classes.getAllCustomerImages;
import Classes.getimagesonline;
import Classes.online;
import Classes.post;
import Classes.update_profile;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import java.io.IOException;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public class RestClient {
    /**
     * Read once when the class loads: the healthcheck.server system property wins, otherwise the
     * default is used. Setting the property after that has no effect. The trailing slash matters
     * for relative resolution; for example, login.php resolves to the base plus login.php, whereas
     * without the slash the last path segment would be replaced.
     */
    private static String baseUrl = System.getProperty("healthcheck.server", "https://nutrition-api.example/Nutrition/");
    /**
     * Overwritten on every getClient call with the newly created interface instance.
     */
    private static Health_Nutrition_Interface NutritionInterface;

    /**
     * Nothing is cached between calls: each call allocates a new OkHttpClient, a new Retrofit and
     * a new interface proxy, so calling this once per request repeats that setup every time.
     */
    public static Health_Nutrition_Interface getClient() {
        OkHttpClient okClient = new OkHttpClient();
        // Forwards the request unchanged with chain.proceed and returns the response untouched, so
        // this interceptor alters neither requests nor responses.
        okClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        });

        // Registers ToStringConverter for String.class alongside the Gson converter factory, which
        // maps JSON responses onto the model types named in the interface, such as User or
        // MemberList.
        Retrofit client = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverter(String.class, new ToStringConverter())
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        NutritionInterface = client.create(Health_Nutrition_Interface.class);
        return NutritionInterface;
    }

    /**
     * Each method only describes a request; Retrofit sends nothing until the returned Call is
     * executed or enqueued. The jsondata field is form-url-encoded, so the JSON text is escaped as
     * a form value rather than sent as a raw body.
     */
    public static interface Health_Nutrition_Interface {

        @FormUrlEncoded
        @POST("DrRegistartion.php")
        Call<Register> AddNutritionist(@Field("jsondata") String json);

        @FormUrlEncoded
        @POST("login.php")
        Call<User> Login(@Field("jsondata") String json);

        @FormUrlEncoded
        @POST("forgetPass.php")
        Call<ForgetPassword> Getpassword(@Field("jsondata") String json);

        @FormUrlEncoded
        @POST("getAllCustomerDoctorWise.php")
        Call<MemberList> GetAllMembers(@Field("jsondata") String json);

        @FormUrlEncoded
        @POST("insertCustomer.php")
        Call<Customer_Registration> GetCustomerRegistration(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("getCustomerDetails.php")
        Call<CustomerDetails> GetAllCustomerDetails(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("updateDrProfile.php")
        Call<update_profile> update(@Field("jsondata") String json);

        @FormUrlEncoded
        @POST("UpdateCustomer.php")
        Call<CustomerUpdate> GetAllCustomerUpdate(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("getCheckupInfoDrWise.php")
        Call<Customer_Checkup_History> GetCheckupHistory(@Field("jsondata") String jsondata);

        /**
         * The & belongs to the file name in the path here and does not start a query string; the
         * relative path must match the server file exactly.
         */
        @FormUrlEncoded
        @POST("getCustomer&checkupDetail.php")
        Call<CustomerHistory> gethistorycustomer(@Field("jsondata") String jsondata);

        /**
         * This endpoint, Photo_post.php, is separate from Post_photo.php used by GetPhotoImage;
         * the two names are easy to swap by mistake.
         */
        @FormUrlEncoded
        @POST("Photo_post.php")
        Call<PostPhoto> GetPhotoPost(@Field("jsondata") String jsondata);

        /**
         * This endpoint differs from getAllPhotoCustomerWise.php, which GetimagesOnline uses and
         * which returns a different model type.
         */
        @FormUrlEncoded
        @POST("getPhotoCustomerWise.php")
        Call<GetAllPhoto> GetPhoto(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("insertHelthParameter.php")
        Call<HealthParameter> InsertHealthParameter(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("insertDietHabbit.php")
        Call<DietHabbit> InsertDiethabbits(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("getMsg.php")
        Call<Received_message> LoadAllMsg(@Field("jsondata") String json);

        @FormUrlEncoded
        @POST("sendMsg.php")
        Call<Send_message> sendMessage(@Field("jsondata") String json);

        @FormUrlEncoded
        @POST("Post_photo.php")
        Call<post> GetPhotoImage(@Field("jsondata") String jsondata);

        @POST("getAllProduct.php")
        Call<Product> GetAllProduct();

        @FormUrlEncoded
        @POST("insertFeedback.php")
        Call<Feedback_class> Getfeedback(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("insertProduct.php")
        Call<ProductInsert> Insert_product(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("getAllPackage.php")
        Call<Packages> GetAllPackage(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("getOnlinePhotos.php")
        Call<Image_online> onlineimage(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("getAllPhotoDoctorWise.php")
        Call<getAllCustomerImages> getimages(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("getOnlineData.php")
        Call<online> uploaddata(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("getcheckupInfo.php")
        Call<Customer_CheckUp_Data> getCheckUpData(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("getAllNotification.php")
        Call<Notification> Getnotification(@Field("jsondata") String jsondata);

        /**
         * Like GetAllProduct, this is a bare POST with no form body, for the same reason.
         */
        @POST("versionInfo.php")
        Call<VersionInfo> getversion();

        @FormUrlEncoded
        @POST("getAllPhotoCustomerWise.php")
        Call<getimagesonline> GetimagesOnline(@Field("jsondata") String jsondata);

        /**
         * Returns only the notification count model, while Getnotification fetches the full
         * notification list from a separate endpoint.
         */
        @FormUrlEncoded
        @POST("getCountOfNotification.php")
        Call<NewNotification> newnotify(@Field("jsondata") String jsondata);

        @FormUrlEncoded
        @POST("getDrWisePackage.php")
        Call<PackagesDetails> GetPackageDetails(@Field("jsondata") String jsondata);

        /**
         * Both this endpoint and GetPackageDetails work on per-doctor package data: this one posts
         * an update, while GetPackageDetails reads it.
         */
        @FormUrlEncoded
        @POST("updateDrPackage.php")
        Call<RenewPack> GetRenewPack(@Field("jsondata") String jsondata);

    }
}

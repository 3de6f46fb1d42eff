/*
 * Shows a list of products with a checkbox on each row, and filters that list by name. getView
 * builds every row from the list currently shown. It ticks the box when the row's numeric product
 * id is in the shared arr list. Ticking or unticking a box adds or removes that id, then stores
 * arr as the row's tag. getFilter searches the full list kept from construction and swaps in the
 * matches; notifyDataSetChanged then rebuilds the rows through getView.
 */
package com.quatetro.HealthCheck;

import Classes.Product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter implements Filterable {
    Context context;
    /**
     * Rows currently shown; it starts as the constructor's list and is replaced by each filter
     * result.
     */
    ArrayList<Product.Datum> Product;
    /**
     * Unfiltered list that every filter pass searches, so an empty search text brings back every
     * product.
     */
    ArrayList<Product.Datum> ProductList;
    ArrayList<Product.Datum> mainCakeList;
    private String FP[];
    ArrayList<Product.Datum> cakelist;
    String product_list="";
    /**
     * Ids of ticked products. They survive filtering and redraws, so a row rebuilt by getView
     * shows its earlier state.
     */
    ArrayList<Integer> arr=new ArrayList<>();
    String prod_id;

    public ProductAdapter(Context ctx, ArrayList<Product.Datum> prod_list) {
        context = ctx;
        this.Product = prod_list;
        this.ProductList = prod_list;

    }


    @Override
    public int getCount() {
        return Product.size();
    }


    @Override
    public Object getItem(int position) {
        return Product.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the recycled view is ignored, so each row's
        // state comes only from Product and arr.
        View row = inflater.inflate(R.layout.inner_product_view, null);
        TextView productName = (TextView) row.findViewById(R.id.txt_ProductName);
        TextView productDesc = (TextView) row.findViewById(R.id.txt_Product_Desc);
        CheckBox check_product=(CheckBox)row.findViewById(R.id.check_prod);


        productName.setText(Product.get(i).getProductName());
        productDesc.setText(Product.get(i).getDescription());
        // The stored id string is parsed to an int, so an id of "42" ticks the box whenever 42 is
        // in arr.
        check_product.setChecked(arr.contains(Integer.parseInt(Product.get(i).getProductId())));

        // The listener is attached after setChecked, so restoring an earlier tick does not fire it
        // and add the id a second time.
        check_product.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prod_id = Product.get(i).getProductId();
                    arr.add(Integer.parseInt(prod_id));

                }
                else {
                        prod_id = Product.get(i).getProductId();
                        product_list = prod_id;
                        // Integer.valueOf makes this call remove(Object), which deletes the value
                        // 42 and not the element at index 42.
                        arr.remove(Integer.valueOf(Integer.parseInt(prod_id)));
                    }
                row.setTag(arr);
            }
        });




        return row;
    }








    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Only the shown list is replaced; ProductList stays whole for the next search.
                Product = (ArrayList<Product.Datum>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Product.Datum> matches = new ArrayList<>();

                for (int i = 0; i < ProductList.size(); i++) {
                    // Both the name and the search text are lower-cased, so "Ap" matches "Green
                    // Apple".
                    if (ProductList.get(i).getProductName().toLowerCase().contains(constraint.toString().toLowerCase())){
                        matches.add(ProductList.get(i));
                }
            }

                results.values = matches;
                return results;
        }};
        return filter;
    }








}

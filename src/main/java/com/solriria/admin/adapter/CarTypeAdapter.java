/*
 * Shows car types as radio buttons whose checked state comes from one integer, mCarType, read as a
 * bit set: a type is checked when its value shares bits with that integer. A click toggles that
 * type's value in the integer and rebinds the row, while setCarType replaces the whole integer and
 * rebinds every row.
 */
package com.solriria.admin.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.model.CarType;

import java.util.List;

public class CarTypeAdapter extends BaseQuickAdapter<CarType, BaseViewHolder> {

    private int mCarType;
    private boolean isReadonly;

    public CarTypeAdapter(List<CarType> data) {
        super(R.layout.adapter_car_type, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarType item) {
        RadioButton radioButton = holder.getView(R.id.name);
        radioButton.setText(item.getName());
        radioButton.setChecked((getCarType() & item.getValue()) > 0);
        if(isReadonly){
            radioButton.setEnabled(false);
        }else{
            radioButton.setOnClickListener(v -> {
                // Subtracting or adding acts as a bit flip only when each type's value is its own
                // bit; e.g. mCarType 5 with a value of 4 gives 5 & 4 = 4, so the click leaves 1.
                int selectType = getCarType() & item.getValue();
                int carType = mCarType;
                if(selectType > 0){
                    mCarType = carType - item.getValue();
                }else{
                    mCarType = carType + item.getValue();
                }
                notifyItemChanged(holder.getLayoutPosition());
            });
        }
    }

    public int getCarType(){
        return mCarType;
    }

    /**
     * 设置车型数字
     * @param carType 车型
     */
    public void setCarType(int carType){
        mCarType = carType;
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setReadonly(boolean readonly) {
        isReadonly = readonly;
    }
}

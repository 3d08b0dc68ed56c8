/*
 * Carries a suggestion text and a list of suggested Goods, decoded by Gson. dianping_id is kept as
 * a String, the same type as Dianping's id.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DianpingSuggestions implements Serializable {

    public String id;
    public String suggestion;
    @SerializedName("dianping_id")
    public String dianpingId;
    /**
     * When suggest_goods_list is absent from the JSON, this stays null rather than empty, so code
     * that iterates it needs a null check first.
     */
    @SerializedName("suggest_goods_list")
    public List<Goods> suggestGoodsList;


    public void setDianpingId(String dianpingId) {
        this.dianpingId = dianpingId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSuggestGoodsList(List<Goods> suggestGoodsList) {
        this.suggestGoodsList = suggestGoodsList;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }


    public String getId() {
        return id;
    }

    public String getDianpingId() {
        return dianpingId;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public List<Goods> getSuggestGoodsList() {
        return suggestGoodsList;
    }
}

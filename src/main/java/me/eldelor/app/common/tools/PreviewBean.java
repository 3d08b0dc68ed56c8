/*
 * Carries a picture preview request as one Serializable object: a FittingPicture list and a
 * position, plus at most one of a dynamic id with optional content type or a Shard, chosen by
 * constructor. The picture URL lists start empty and are filled only through setters.
 */
package me.eldelor.app.common.tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Shard;

/**
 * For the whole object to serialize, the list implementations and every FittingPicture and Shard
 * they hold must be serializable at runtime too.
 */
public class PreviewBean implements Serializable {
    /**
     * The three lists start as empty ArrayLists, so getters return non-null unless a constructor
     * or setter stores null.
     */
    List<String> picList = new ArrayList<>();
    List<String> lowpicList = new ArrayList<>();
    List<FittingPicture> fittingPicturesList = new ArrayList<>();
    /**
     * Package-private, so classes in this package can read and change these two fields without the
     * accessors.
     */
    int position;
    Shard shard;
    private String dynamicId;
    private String contentType;

    public PreviewBean() {
    }

    /**
     * Each constructor stores the given list reference in place of the default empty one; picList
     * and lowpicList stay empty, and fields a constructor does not take stay null or zero.
     */
    public PreviewBean(List<FittingPicture> fittingPicturesList, int position) {
        this.fittingPicturesList = fittingPicturesList;
        this.position = position;
    }

    public PreviewBean(List<FittingPicture> fittingPicturesList, int position, String dynamicId) {
        this.fittingPicturesList = fittingPicturesList;
        this.position = position;
        this.dynamicId = dynamicId;


    }

    public PreviewBean(List<FittingPicture> fittingPicturesList, int position, String dynamicId, String contentType) {
        this.fittingPicturesList = fittingPicturesList;
        this.position = position;
        this.dynamicId = dynamicId;
        this.contentType = contentType;
    }

    /**
     * Sets the Shard instead of a dynamic id, so dynamicId and contentType remain null.
     */
    public PreviewBean(List<FittingPicture> fittingPicturesList, int position, Shard shard) {
        this.fittingPicturesList = fittingPicturesList;
        this.position = position;
        this.shard = shard;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }


    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * Setters store the reference as given rather than copying it.
     */
    public void setFittingPicturesList(List<FittingPicture> fittingPicturesList) {
        this.fittingPicturesList = fittingPicturesList;
    }

    public void setLowpicList(List<String> lowpicList) {
        this.lowpicList = lowpicList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShard(Shard shard) {
        this.shard = shard;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by this bean.
     */
    public List<String> getPicList() {
        return picList;
    }

    public List<String> getLowpicList() {
        return lowpicList;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getContentType() {
        return contentType;
    }

    public List<FittingPicture> getFittingPicturesList() {
        return fittingPicturesList;
    }

    public Shard getShard() {
        return shard;
    }

    public int getPosition() {
        return position;
    }
}

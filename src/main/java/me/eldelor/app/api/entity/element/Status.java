/*
 * Status is one feed entry read from JSON: who provided it, its content type and method, a
 * creation time, and the shared post itself as a nested Shard. All fields are private and can be
 * reached only through the getters and setters.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Status implements Serializable {

    private String id;
    /**
     * The annotation names the same key as the field, so renaming the field does not change which
     * JSON key fills it.
     */
    @SerializedName("provider")
    private User provider;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("content_method")
    private String contentMethod;
    @SerializedName("create_time")
    private Long createTime;
    private Shard content;

    public void setContent(Shard content) {
        this.content = content;
    }

    public void setContentMethod(String contentMethod) {
        this.contentMethod = contentMethod;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProvider(User provider) {
        this.provider = provider;
    }

    public String getId() {
        return id;
    }

    public User getProvider() {
        return provider;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentMethod() {
        return contentMethod;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Shard getContent() {
        return content;
    }

    /**
     * Prints only id and createTime; provider and content are left out.
     */
    @Override
    public String toString() {
        return "Status{" +
                "id='" + id + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}

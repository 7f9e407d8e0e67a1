package com.melreza.trackshow.models.show;

/**
 * One tracked show as stored in the serials table. Season and episode are kept as strings, the
 * status as ShowStatus flags and the date as "yyyy-MM-dd HH:mm:ss".
 */
public class Show {
    private int id;
    private String name;
    private String episode;
    private String season;
    private int status;
    private String date;

    /**
     * A show parsed from a backup starts with no name, season or episode, so missing tags are
     * caught by the validation.
     */
    public Show(int id) {
        this.id = id;
    }

    /**
     * A new show starts at season 1, episode 1.
     */
    public Show(String name) {
        this.name = name;
        this.season = "1";
        this.episode = "1";
    }

    public Show(int id, String name, String episode, String season) {
        this.id = id;
        this.name = name;
        this.episode = episode;
        this.season = season;
    }

    public Show(int id, String name, String episode, String season, int status, String date) {
        this(id, name, episode, season);
        this.status = status;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIsInProgress(boolean inProgress) {
        setFlag(ShowStatus.PROGRESS, inProgress);
    }

    public void setFinished(boolean finished) {
        setFlag(ShowStatus.FINISHED, finished);
    }

    private void setFlag(ShowStatus flag, boolean on) {
        status = on ? status | flag.flag : status & ~flag.flag;
    }

    @Override
    public String toString() {
        return "Show{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", season=" + season +
                ", episode=" + episode +
                ", status=" + status +
                ", date=" + date +
                '}';
    }
}

/*
 * Holds the outcome of one proof-of-work run: the nonces found, the hex of the last digest, the
 * work time and id that were hashed into the puzzle, and the measured time spans.
 * ProofOfWork.solve fills an instance through the setters and addDuration. toJson serializes only
 * workTime, id and answers. finalDigest and durations show up only in toString and totalDuration.
 */
package app.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Answer {
    public String finalDigest;
    public List<Integer> answers;
    public List<Duration> durations;
    public String id;
    public long workTime;

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getAnswers. Durations always start empty.
     */
    public Answer(String digest, List<Integer> answers, long wt, String id){
        this.finalDigest = digest;
        this.answers = answers;
        this.workTime = wt;
        this.id = id;
        this.durations = new ArrayList<Duration>();
    }

    /**
     * Defaults returned by solve when it cannot run: empty strings, an empty answers list, and
     * workTime left at 0.
     */
    public Answer() {
        this.finalDigest = "";

        this.answers = new ArrayList<Integer>();

        this.durations = new ArrayList<Duration>();

        this.id="";
    }

    /**
     * solve passes System.nanoTime readings here despite the millisecond field names;
     * elapsedMillis converts accordingly.
     */
    public void addDuration(long start, long end){
        this.durations.add(new Duration(start, end));
    }
    public List<Integer> getAnswers(){
        return answers;
    }
    public String getFinalDigest(){
        return this.finalDigest ;
    }

    public String getId(){
        return this.id;
    }

    public long getWorkTime(){
        return this.workTime;
    }


    /**
     * Built by concatenation, with answers rendered through List.toString. Example: workTime 1200,
     * id "ab" and answers [3, 17] give {"workTime":1200,"id":"ab","answers":[3, 17]}.
     */
    public String toJson(){
        String json = "{";
        json+="\"workTime\":"+Long.toString(this.workTime);
        json+=",\"id\":\""+this.id+"\"";
        json+=",\"answers\":"+this.answers.toString();
        json+="}";

        return json;
    }



    @Override
    public String toString(){
        String str = "Answer{";
        str+="finalDigest='"+this.finalDigest+", ";
        str+="id='"+this.id+", ";

        str+="durations="+this.durations+", ";
        str+="workTime="+this.workTime;

        str+="}";
        return str;
    }

    public void setFinalDigest(String finalDigest){
        this.finalDigest = finalDigest;
    }

    public void setId(String id){
        this.id = id;
    }
    public void setAnswers(List<Integer> answers){
        this.answers = answers;
    }

    public void setWorkTime(long workTime){
        this.workTime = workTime;
    }

    /**
     * Adds up the whole-millisecond length of each span; with no spans recorded it returns 0.
     */
    public long totalDuration(){
        long sum = 0;

        for(Duration d: this.durations){
            sum+=d.elapsedMillis();
        }

        return sum;
    }


    static class Duration{
        public long startInMillisecond;
        public long endInMillisecond;

        public Duration(long start, long end){
            this.startInMillisecond = start;
            this.endInMillisecond = end;
        }

        /**
         * The difference is treated as nanoseconds and truncated to milliseconds, e.g. start
         * 1,000,000 and end 3,500,000 give 2.
         */
        public long elapsedMillis(){
            long dur = this.endInMillisecond - this.startInMillisecond;
            return TimeUnit.MILLISECONDS.convert(dur, TimeUnit.NANOSECONDS);
        }

        @Override
        public String toString(){
            String str = "Duration{";
            str+="startInMillisecond="+this.startInMillisecond+", ";
            str+="endInMillisecond="+this.endInMillisecond+", ";
            str+= "elapsed= "+this.elapsedMillis()+" ns ";
            str+="}";
            return str;
        }

    }
}

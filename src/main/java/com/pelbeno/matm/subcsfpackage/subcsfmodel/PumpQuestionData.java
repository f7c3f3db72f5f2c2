/*
 * Fills the application-wide audit question list held in AppGlobal with a fixed checklist of 84
 * questions, as a side effect of constructing PumpQuestionData. The constructor empties the shared
 * list, then appends questions numbered 1 through 84 strictly in order, so when it returns the
 * question numbered n sits at index n-1. Each question receives a section heading, its prompt
 * text, a type code and its own list of OptionData answer choices, and that list is built just
 * before the question is added. Constructing a second instance rebuilds the same 84 entries from
 * scratch rather than adding to them.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel;

import com.pelbeno.matm.applibrary.AppGlobal;

import java.util.ArrayList;

/**
 * Declares no fields and no methods beyond its constructor, so a PumpQuestionData object carries
 * no state; its only effect is what the constructor writes into the static list on AppGlobal.
 */
public class PumpQuestionData {
    /**
     * Every value below is a literal, so the result depends on neither arguments nor earlier list
     * contents. When editing, keep the question numbers contiguous and the add calls in numeric
     * order, or the rule that question n sits at index n-1 stops holding. Every question here
     * passes the same three empty strings and two false flags between its type code and its option
     * list.
     */
    public PumpQuestionData(){

        if (AppGlobal.auditQuestionArrayList.size()!=0){
            for (int i= AppGlobal.auditQuestionArrayList.size();i<0;i--){
                AppGlobal.auditQuestionArrayList.remove(i);
            }

        }
        // This clear is what empties the shared list before the rebuild. Every add after it
        // appends, so without it a second construction would leave 168 entries, with each question
        // number from 1 to 84 appearing twice.
        AppGlobal.auditQuestionArrayList.clear();
        // Each question gets a freshly allocated option list that is fully populated before the
        // AuditQuestion receiving it is constructed. Questions with identical choices therefore
        // still get separate list objects, one per question number.
        ArrayList<OptionData> optionDataArrayList1= new ArrayList<>();
        // Every choice for question 1 passes "R" as its second argument and "Remarks" as its
        // fourth and leaves the other strings empty. This pairing of "R" with a label in the
        // fourth position recurs through much of the file, and the label text varies by question.
        optionDataArrayList1.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList1.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList1.add(new OptionData("Not Always","R","","Remarks","",""));
        // After the clear the list is empty, so inserting at index 0 puts question 1 exactly where
        // a plain append would. All later questions append, so the list position of any question
        // equals its number minus one; question 44, for example, ends up at index 43.
        AppGlobal.auditQuestionArrayList.add( 0,new AuditQuestion(1,"WORKING SCHEDULE",
                "Working Days : seven days of week","S","","","",false,false,optionDataArrayList1));

        // Question 2 offers the same three choices as question 1, but in its own list object
        // instead of a reference to the first one.
        ArrayList<OptionData> optionDataArrayList2= new ArrayList<>();
        optionDataArrayList2.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList2.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList2.add(new OptionData("Not Always","R","","Remarks","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(2,"WORKING SCHEDULE",
                "Working Hours : 8 AM to 8 PM","S","","","",false,false,optionDataArrayList2));

        ArrayList<OptionData> optionDataArrayList3= new ArrayList<>();
        // Question 3's two answers carry different follow-ups. "Yes" passes "U" with the label
        // "Upload Letter Photo", while "No" keeps the "R" and "Remarks" pair used elsewhere.
        optionDataArrayList3.add(new OptionData("Yes","U","","Upload Letter Photo","",""));
        optionDataArrayList3.add(new OptionData("No","R","","Remarks","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(3,"WORKING SCHEDULE",
                "For recent  Leaves, was Link Branch informed in writing","S","","","",false,false,optionDataArrayList3));

        ArrayList<OptionData> optionDataArrayList4= new ArrayList<>();
        optionDataArrayList4.add(new OptionData("Yes","R","","Remarks","",""));
        // Unlike "Yes", the "No" choice for question 4 passes "Q" with an empty label. The prompt
        // of question 5, which follows, begins "If No", so its text refers to this answer.
        optionDataArrayList4.add(new OptionData("No","Q","","","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(4,"OPERATOR",
                "Is  Licenced Kiosk Operator running centre","S","","","",false,false,optionDataArrayList4));

        ArrayList<OptionData> optionDataArrayList5= new ArrayList<>();
        // The three choices for question 5 set only their display string; all five other arguments
        // are empty, so none of them carries a follow-up label.
        optionDataArrayList5.add(new OptionData("SubKO- Employee","","","","",""));
        optionDataArrayList5.add(new OptionData("SubKO - Sub Contracted","","","","",""));
        optionDataArrayList5.add(new OptionData("Sub KO - Relative","","","","",""));
        // Question 5 uses the type code "S/NQ" rather than the plain "S" used by most entries with
        // choices. These codes go to AuditQuestion verbatim as string literals, so any edit has to
        // reproduce them character for character.
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(5,"OPERATOR",
                "If No- Who is operating","S/NQ","","","",false,false,optionDataArrayList5));
        // Questions 6 to 9 share one empty option list
        ArrayList<OptionData> optionDataArrayList6=new ArrayList<>();
        // Questions 6 to 9 have no choices at all. Their type codes begin with "T", like every
        // other question in this file that is given an empty option list, and carry the suffixes
        // "PNQ" or "PQ", which are kept exactly as written.
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(6,"OPERATOR",
                "Name of Sub KO","T/PNQ","","","",false,false,optionDataArrayList6));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(7,"OPERATOR",
                "Mobile number of Sub KO","T/PQ","","","",false,false,optionDataArrayList6));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(8,"OPERATOR",
                "Email id of Sub KO","T/PQ","","","",false,false,optionDataArrayList6));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(9,"OPERATOR",
                "Highest Education of Sub KO","T/PQ","","","",false,false,optionDataArrayList6));
        ArrayList<OptionData> optionDataArrayList10= new ArrayList<>();
        // Question 10 offers two choices. "Correct" carries no follow-up, while "To Update" passes
        // "R" with the label "New Mobile Number / Email Id", so only the second answer has a
        // labelled follow-up.
        optionDataArrayList10.add(new OptionData("Correct","","","","",""));
        optionDataArrayList10.add(new OptionData("To Update","R","","New Mobile Number / Email Id","",""));
        // Question 10's type code "S/PQ" is another suffixed variant. Together with "S/NQ" on
        // question 5, these are the only "S" codes in the file that carry a suffix.
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(10,"OPERATOR",
                "Check & Update KO -  Mobile/ Email id  KO","S/PQ","","","",false,false,optionDataArrayList10));
        // Questions 11 to 15 each offer a bare "Yes" and "No" with every argument after the
        // display string empty. They differ from the Yes/No sets elsewhere that attach "R" and
        // "Remarks". Each of these five questions still builds its own two-element list.
        ArrayList<OptionData> optionDataArrayList11= new ArrayList<>();
        optionDataArrayList11.add(new OptionData("Yes","","","","",""));
        optionDataArrayList11.add(new OptionData("No","","","","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(11,"OPERATOR",
                "Is CSP part of Company's Whatsapp group","S","","","",false,false,optionDataArrayList11));
        ArrayList<OptionData> optionDataArrayList12= new ArrayList<>();
        optionDataArrayList12.add(new OptionData("Yes","","","","",""));
        optionDataArrayList12.add(new OptionData("No","","","","",""));

        // Question 12 repeats the bare Yes/No pattern of question 11, with its own list, under the
        // same "OPERATOR" section string.
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(12,"OPERATOR",
                "Does CSP Receives Company's Mails","S","","","",false,false,optionDataArrayList12));
        ArrayList<OptionData> optionDataArrayList13= new ArrayList<>();
        optionDataArrayList13.add(new OptionData("Yes","","","","",""));
        optionDataArrayList13.add(new OptionData("No","","","","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(13,"OPERATOR",
                "Does CSP Receives Company's SMS","S","","","",false,false,optionDataArrayList13));
        ArrayList<OptionData> optionDataArrayList14= new ArrayList<>();
        optionDataArrayList14.add(new OptionData("Yes","","","","",""));
        optionDataArrayList14.add(new OptionData("No","","","","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(14,"OPERATOR",
                "Is CSP aware of Bank's Support Contacts/ Tools","S","","","",false,false,optionDataArrayList14));
        // Question 15 closes the run of bare Yes/No questions. Question 16, next, changes the
        // pattern.
        ArrayList<OptionData> optionDataArrayList15= new ArrayList<>();
        optionDataArrayList15.add(new OptionData("Yes","","","","",""));
        optionDataArrayList15.add(new OptionData("No","","","","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(15,"OPERATOR",
                "Can CSP self install - Windows/ Kiosk Setting/  RD/ Pinpad","S","","","",false,false,optionDataArrayList15));

        ArrayList<OptionData> optionDataArrayList16= new ArrayList<>();
        // For question 16 only "Yes" carries the "R" and "Remarks" pair, and "No" is bare. The
        // follow-up label therefore appears for one answer only, the opposite of question 75 near
        // the end, where only "No" has one.
        optionDataArrayList16.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList16.add(new OptionData("No","","","","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(16,"OPERATOR",
                "Does CSP run any other RD/ FID based service on Kiosk","S","","","",false,false,optionDataArrayList16));

        ArrayList<OptionData> optionDataArrayList17= new ArrayList<>();
        // "Available" passes "R" with the label "MM-YYYY" instead of "Remarks", while "Not
        // Available" is bare. Question 18 repeats this two-choice set in its own list.
        optionDataArrayList17.add(new OptionData("Available","R","","MM-YYYY","",""));
        optionDataArrayList17.add(new OptionData("Not Available","","","","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(17,"OPERATOR",
                "Police Verification  Date","S","","","",false,false,optionDataArrayList17));
        ArrayList<OptionData> optionDataArrayList18= new ArrayList<>();
        optionDataArrayList18.add(new OptionData("Available","R","","MM-YYYY","",""));
        optionDataArrayList18.add(new OptionData("Not Available","","","","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(18,"OPERATOR",
                "CSP Agreement","S","","","",false,false,optionDataArrayList18));
        // Questions 19 and 20 are free-text entries. Each gets an empty option list and the type
        // code "T", matching every other empty-list question in the file.
        ArrayList<OptionData> optionDataArrayList19= new ArrayList<>();

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(19,"OPERATOR",
                "Highest Education","T","","","",false,false,optionDataArrayList19));
        ArrayList<OptionData> optionDataArrayList20= new ArrayList<>();

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(20,"OPERATOR",
                "Passing Year","T","","","",false,false,optionDataArrayList20));
        // Questions 21 and 22 open the "OUTDOOR BRANDING" section with three choices, "Yes", "No"
        // and "Damaged", and each choice carries "R" and "Remarks".
        ArrayList<OptionData> optionDataArrayList21=new ArrayList<>();
        optionDataArrayList21.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList21.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList21.add(new OptionData("Damaged","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(21,"OUTDOOR BRANDING",
                "Indication Board at  village entrance","S","","","",false,false,optionDataArrayList21));

        ArrayList<OptionData> optionDataArrayList22=new ArrayList<>();
        optionDataArrayList22.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList22.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList22.add(new OptionData("Damaged","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(22,"OUTDOOR BRANDING",
                "Indication Board in street","S","","","",false,false,optionDataArrayList22));

        ArrayList<OptionData> optionDataArrayList23=new ArrayList<>();
        // Question 23 adds a fourth choice, "Not Updated", to the three used by questions 21 and
        // 22. Question 24, after it, goes back to three choices.
        optionDataArrayList23.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList23.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList23.add(new OptionData("Damaged","R","","Remarks","",""));
        optionDataArrayList23.add(new OptionData("Not Updated","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(23,"OUTDOOR BRANDING",
                "Standard Kiosk Sign board displayed","S","","","",false,false,optionDataArrayList23));
        ArrayList<OptionData> optionDataArrayList24=new ArrayList<>();
        optionDataArrayList24.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList24.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList24.add(new OptionData("Damaged","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(24,"OUTDOOR BRANDING",
                "ATM/AEPS Signage Displayed","S","","","",false,false,optionDataArrayList24));

        ArrayList<OptionData> optionDataArrayList25=new ArrayList<>();
        // Questions 25 to 31, the seven entries of the "INDOOR NOTICE ELEMENTS" section, each
        // build the same five choices in this order: "Yes", "No", "Damaged", "Not Updated" and
        // "N/A", all with "R" and "Remarks". Choice order follows insertion order in each
        // ArrayList.
        optionDataArrayList25.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList25.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList25.add(new OptionData("Damaged","R","","Remarks","",""));
        optionDataArrayList25.add(new OptionData("Not Updated","R","","Remarks","",""));
        optionDataArrayList25.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(25,"INDOOR NOTICE ELEMENTS",
                "Standard Dos and Don'ts Poster","S","","","",false,false,optionDataArrayList25));


        ArrayList<OptionData> optionDataArrayList26=new ArrayList<>();
        // Question 26 repeats the five-choice set in its own list. Each of the seven questions in
        // this section allocates a separate list, even though the contents match.
        optionDataArrayList26.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList26.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList26.add(new OptionData("Damaged","R","","Remarks","",""));
        optionDataArrayList26.add(new OptionData("Not Updated","R","","Remarks","",""));
        optionDataArrayList26.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(26,"INDOOR NOTICE ELEMENTS",
                "Services / products Poster","S","","","",false,false,optionDataArrayList26));

        ArrayList<OptionData> optionDataArrayList27=new ArrayList<>();
        optionDataArrayList27.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList27.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList27.add(new OptionData("Damaged","R","","Remarks","",""));
        optionDataArrayList27.add(new OptionData("Not Updated","R","","Remarks","",""));
        optionDataArrayList27.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(27,"INDOOR NOTICE ELEMENTS",
                " Service Charge Poster","S","","","",false,false,optionDataArrayList27));
        ArrayList<OptionData> optionDataArrayList28=new ArrayList<>();
        optionDataArrayList28.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList28.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList28.add(new OptionData("Damaged","R","","Remarks","",""));
        optionDataArrayList28.add(new OptionData("Not Updated","R","","Remarks","",""));
        optionDataArrayList28.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(28,"INDOOR NOTICE ELEMENTS",
                "Micro ATM Poster ","S","","","",false,false,optionDataArrayList28));

        ArrayList<OptionData> optionDataArrayList29=new ArrayList<>();
        optionDataArrayList29.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList29.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList29.add(new OptionData("Damaged","R","","Remarks","",""));
        optionDataArrayList29.add(new OptionData("Not Updated","R","","Remarks","",""));
        optionDataArrayList29.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(29,"INDOOR NOTICE ELEMENTS",
                "HELPLINE Poster","S","","","",false,false,optionDataArrayList29));

        ArrayList<OptionData> optionDataArrayList30=new ArrayList<>();
        optionDataArrayList30.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList30.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList30.add(new OptionData("Damaged","R","","Remarks","",""));
        optionDataArrayList30.add(new OptionData("Not Updated","R","","Remarks","",""));
        optionDataArrayList30.add(new OptionData("N/A","R","","Remarks","",""));

        // Question 30 keeps the same five-choice set. The section string must match its neighbours
        // exactly for these entries to share a heading value.
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(30,"INDOOR NOTICE ELEMENTS",
                "CSP ID Card","S","","","",false,false,optionDataArrayList30));

        ArrayList<OptionData> optionDataArrayList31=new ArrayList<>();
        optionDataArrayList31.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList31.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList31.add(new OptionData("Damaged","R","","Remarks","",""));
        optionDataArrayList31.add(new OptionData("Not Updated","R","","Remarks","",""));
        optionDataArrayList31.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(31,"INDOOR NOTICE ELEMENTS",
                "Framed CSP Certificate","S","","","",false,false,optionDataArrayList31));
        ArrayList<OptionData> optionDataArrayList32=new ArrayList<>();
        // Question 32 is the only entry in its section that omits "Not Updated", so its list has
        // four choices, not five.
        optionDataArrayList32.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList32.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList32.add(new OptionData("Damaged","R","","Remarks","",""));
        optionDataArrayList32.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(32,"INDOOR NOTICE ELEMENTS",
                "Framed CSP IIBF Certificate","S","","","",false,false,optionDataArrayList32));
        ArrayList<OptionData> optionDataArrayList33=new ArrayList<>();
        // Questions 33 to 35 use the section string "INDOOR  SOCIAL SERVICE POSTERS" with two
        // spaces after "INDOOR". Each offers "Yes", "No", "Damaged" and "Not Updated" with "R" and
        // "Remarks", without an "N/A" choice.
        optionDataArrayList33.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList33.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList33.add(new OptionData("Damaged","R","","Remarks","",""));
        optionDataArrayList33.add(new OptionData("Not Updated","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(33,"INDOOR  SOCIAL SERVICE POSTERS",
                "APY Poster","S","","","",false,false,optionDataArrayList33));

        ArrayList<OptionData> optionDataArrayList34=new ArrayList<>();
        optionDataArrayList34.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList34.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList34.add(new OptionData("Damaged","R","","Remarks","",""));
        optionDataArrayList34.add(new OptionData("Not Updated","R","","Remarks","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(34,"INDOOR  SOCIAL SERVICE POSTERS",
                "PMJJBY Poster","S","","","",false,false,optionDataArrayList34));

        ArrayList<OptionData> optionDataArrayList35=new ArrayList<>();
        optionDataArrayList35.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList35.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList35.add(new OptionData("Damaged","R","","Remarks","",""));
        optionDataArrayList35.add(new OptionData("Not Updated","R","","Remarks","",""));
        // Question 35's prompt is the bare name "PMSBY", without the word "Poster" that questions
        // 33 and 34 include.
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(35,"INDOOR  SOCIAL SERVICE POSTERS",
                "PMSBY","S","","","",false,false,optionDataArrayList35));

        ArrayList<OptionData> optionDataArrayList36=new ArrayList<>();
        // Question 36 opens the "KIOSK DEVICES & STATIONARY" section with a three-level condition
        // scale, "Working", "Partially" and "Not Working", and every level carries "R" and
        // "Remarks".
        optionDataArrayList36.add(new OptionData("Working","R","","Remarks","",""));
        optionDataArrayList36.add(new OptionData("Partially","R","","Remarks","",""));
        optionDataArrayList36.add(new OptionData("Not Working","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(36,"KIOSK DEVICES & STATIONARY",
                "PC Kiosk- working condition","S","","","",false,false,optionDataArrayList36));

        ArrayList<OptionData> optionDataArrayList37=new ArrayList<>();
        // Question 37 offers four choices: "Yes", "No", "Not Always" and "N/A", each with the "R"
        // and "Remarks" pair.
        optionDataArrayList37.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList37.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList37.add(new OptionData("Not Always","R","","Remarks","",""));
        optionDataArrayList37.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(37,"KIOSK DEVICES & STATIONARY",
                "mATM/ Pinpad-working condition","S","","","",false,false,optionDataArrayList37));
        ArrayList<OptionData> optionDataArrayList38=new ArrayList<>();
        // Question 38 has five choices, the four of question 37 plus "faulty" inserted before
        // "N/A"; its display string is spelled in lowercase exactly as written.
        optionDataArrayList38.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList38.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList38.add(new OptionData("Not Always","R","","Remarks","",""));
        optionDataArrayList38.add(new OptionData("faulty","R","","Remarks","",""));
        optionDataArrayList38.add(new OptionData("N/A","R","","Remarks","",""));


        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(38,"KIOSK DEVICES & STATIONARY",
                "Receipt Printer","S","","","",false,false,optionDataArrayList38));
        ArrayList<OptionData> optionDataArrayList39=new ArrayList<>();
        // Question 39 swaps "Not Always" for "Not Adequate" but keeps "Yes", "No" and "N/A" around
        // it.
        optionDataArrayList39.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList39.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList39.add(new OptionData("Not Adequate","R","","Remarks","",""));
        optionDataArrayList39.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(39,"KIOSK DEVICES & STATIONARY",
                "Printing Stationary","S","","","",false,false,optionDataArrayList39));
        ArrayList<OptionData> optionDataArrayList40=new ArrayList<>();
        // Question 40 offers three choices, "Yes", "No" and "Faulty", with no "N/A" choice.
        optionDataArrayList40.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList40.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList40.add(new OptionData("Faulty","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(40,"KIOSK DEVICES & STATIONARY",
                "CSP Stamp  & OSV Stamp","S","","","",false,false,optionDataArrayList40));

        ArrayList<OptionData> optionDataArrayList41=new ArrayList<>();
        // Question 41 uses "Not Updated" as its third choice, followed by "N/A".
        optionDataArrayList41.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList41.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList41.add(new OptionData("Not Updated","R","","Remarks","",""));
        optionDataArrayList41.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(41,"KIOSK DEVICES & STATIONARY",
                "A/c Opening Form","S","","","",false,false,optionDataArrayList41));

        ArrayList<OptionData> optionDataArrayList42=new ArrayList<>();
        // Question 42 uses the same four choices as question 37, in a separate list.
        optionDataArrayList42.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList42.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList42.add(new OptionData("Not Always","R","","Remarks","",""));
        optionDataArrayList42.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(42,"KIOSK DEVICES & STATIONARY",
                "Txn announcement on Speakers in Hindi","S","","","",false,false,optionDataArrayList42));

        ArrayList<OptionData> optionDataArrayList43=new ArrayList<>();
        // Question 43 lists three connection types rather than a yes/no scale, and each still
        // carries "R" and "Remarks".
        optionDataArrayList43.add(new OptionData("Line Broadband","R","","Remarks","",""));
        optionDataArrayList43.add(new OptionData("Mobile Dongle","R","","Remarks","",""));
        optionDataArrayList43.add(new OptionData("Mobile","R","","Remarks","",""));


        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(43,"KIOSK DEVICES & STATIONARY",
                " Internet","S","","","",false,false,optionDataArrayList43));

        // Questions 44 and 45 are free-text entries with empty option lists and the type code "T".
        // Their prompts are passed as literals, including any leading space.
        ArrayList<OptionData> optionDataArrayList44=new ArrayList<>();
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(44,"KIOSK DEVICES & STATIONARY",
                " Windows & Internet Explorer version","T","","","",false,false,optionDataArrayList44));

        ArrayList<OptionData> optionDataArrayList45=new ArrayList<>();
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(45,"KIOSK DEVICES & STATIONARY",
                "Java Version","T","","","",false,false,optionDataArrayList45));

        ArrayList<OptionData> optionDataArrayList46=new ArrayList<>();
        // Questions 46 to 52, the seven entries of the "ACTIVITY REGISTERS MAINTAINENCE" section,
        // each build "Yes", "No", "Not Regular" and "N/A" with "R" and "Remarks". The section
        // string keeps its spelling exactly so that all seven entries carry the same value.
        optionDataArrayList46.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList46.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList46.add(new OptionData("Not Regular","R","","Remarks","",""));
        optionDataArrayList46.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(46,"ACTIVITY REGISTERS MAINTAINENCE",
                "Customer contact Register","S","","","",false,false,optionDataArrayList46));
        ArrayList<OptionData> optionDataArrayList47=new ArrayList<>();
        optionDataArrayList47.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList47.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList47.add(new OptionData("Not Regular","R","","Remarks","",""));
        optionDataArrayList47.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(47,"ACTIVITY REGISTERS MAINTAINENCE",
                "Daily transaction Register","S","","","",false,false,optionDataArrayList47));
        ArrayList<OptionData> optionDataArrayList48=new ArrayList<>();
        // Question 48 repeats the register choice set, as do questions 49 to 52 after it, each in
        // its own list.
        optionDataArrayList48.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList48.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList48.add(new OptionData("Not Regular","R","","Remarks","",""));
        optionDataArrayList48.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(48,"ACTIVITY REGISTERS MAINTAINENCE",
                "Loan application received / disposal Register","S","","","",false,false,optionDataArrayList48));

        ArrayList<OptionData> optionDataArrayList49=new ArrayList<>();
        optionDataArrayList49.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList49.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList49.add(new OptionData("Not Regular","R","","Remarks","",""));
        optionDataArrayList49.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(49,"ACTIVITY REGISTERS MAINTAINENCE",
                "Complaint Register","S","","","",false,false,optionDataArrayList49));
        ArrayList<OptionData> optionDataArrayList50=new ArrayList<>();
        optionDataArrayList50.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList50.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList50.add(new OptionData("Not Regular","R","","Remarks","",""));
        optionDataArrayList50.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(50,"ACTIVITY REGISTERS MAINTAINENCE",
                "Account opening Register","S","","","",false,false,optionDataArrayList50));
        ArrayList<OptionData> optionDataArrayList51=new ArrayList<>();
        optionDataArrayList51.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList51.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList51.add(new OptionData("Not Regular","R","","Remarks","",""));
        optionDataArrayList51.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(51,"ACTIVITY REGISTERS MAINTAINENCE",
                "ID card issue Register","S","","","",false,false,optionDataArrayList51));
        ArrayList<OptionData> optionDataArrayList52=new ArrayList<>();
        optionDataArrayList52.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList52.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList52.add(new OptionData("Not Regular","R","","Remarks","",""));
        optionDataArrayList52.add(new OptionData("N/A","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(52,"ACTIVITY REGISTERS MAINTAINENCE",
                "Visiting officials Register","S","","","",false,false,optionDataArrayList52));

        ArrayList<OptionData> optionDataArrayList53=new ArrayList<>();
        // Question 53 opens the "OPERATIONAL HYGIENE" section. Its third choice is "Mixed
        // Response", a label reused only by question 59.
        optionDataArrayList53.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList53.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList53.add(new OptionData("Mixed Response","R","","Remarks","",""));


        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(53,"OPERATIONAL HYGIENE",
                "Adequate Txn cash","S","","","",false,false,optionDataArrayList53));

        ArrayList<OptionData> optionDataArrayList54=new ArrayList<>();
        optionDataArrayList54.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList54.add(new OptionData("No","R","","Remarks","",""));
        // Question 54's third choice, "Ack in Txn Register", is specific to this question; like
        // the others, it carries "R" and "Remarks".
        optionDataArrayList54.add(new OptionData("Ack in Txn Register","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(54,"OPERATIONAL HYGIENE",
                "Printed Txn  Acknowledgement- issued to Customer","S","","","",false,false,optionDataArrayList54));

        ArrayList<OptionData> optionDataArrayList55=new ArrayList<>();
        // Questions 55, 57, 58 and 60 in this section share the choice set "Yes", "No" and "Not
        // Always", while questions 53, 54, 56, 59 and 61 each use a different set.
        optionDataArrayList55.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList55.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList55.add(new OptionData("Not Always","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(55,"OPERATIONAL HYGIENE",
                "Hand Written receipts against Cash Handling","S","","","",false,false,optionDataArrayList55));

        ArrayList<OptionData> optionDataArrayList56=new ArrayList<>();
        // Question 56 has two choices naming who issues the passbook; both carry "R" and
        // "Remarks".
        optionDataArrayList56.add(new OptionData("Branch","R","","Remarks","",""));
        optionDataArrayList56.add(new OptionData("CSP","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(56,"OPERATIONAL HYGIENE",
                "Passbook Issued by","S","","","",false,false,optionDataArrayList56));

        ArrayList<OptionData> optionDataArrayList57=new ArrayList<>();
        optionDataArrayList57.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList57.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList57.add(new OptionData("Not Always","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(57,"OPERATIONAL HYGIENE",
                "Passbooks  updated by Hand","S","","","",false,false,optionDataArrayList57));

        ArrayList<OptionData> optionDataArrayList58=new ArrayList<>();
        optionDataArrayList58.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList58.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList58.add(new OptionData("Not Always","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(58,"OPERATIONAL HYGIENE",
                "Customer's Transaction Acknowledgement in Register ","S","","","",false,false,optionDataArrayList58));

        ArrayList<OptionData> optionDataArrayList59=new ArrayList<>();
        // Question 59 repeats the "Mixed Response" set of question 53 in its own list.
        optionDataArrayList59.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList59.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList59.add(new OptionData("Mixed Response","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(59,"OPERATIONAL HYGIENE",
                "A/c Statement printed & issued on demand","S","","","",false,false,optionDataArrayList59));

        ArrayList<OptionData> optionDataArrayList60=new ArrayList<>();
        optionDataArrayList60.add(new OptionData("Yes","R","","Remarks","",""));
        optionDataArrayList60.add(new OptionData("No","R","","Remarks","",""));
        optionDataArrayList60.add(new OptionData("Not Always","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(60,"OPERATIONAL HYGIENE",
                "CSP Stamp on all a/c opening forms","S","","","",false,false,optionDataArrayList60));

        ArrayList<OptionData> optionDataArrayList61=new ArrayList<>();
        // Question 61 closes the section with three choices, "Bank", "IIBF Agency" and "Not
        // Certified", each carrying "R" and "Remarks".
        optionDataArrayList61.add(new OptionData("Bank","R","","Remarks","",""));
        optionDataArrayList61.add(new OptionData("IIBF Agency","R","","Remarks","",""));
        optionDataArrayList61.add(new OptionData("Not Certified","R","","Remarks","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(61,"OPERATIONAL HYGIENE",
                "IIBF Certification","S","","","",false,false,optionDataArrayList61));

        ArrayList<OptionData> optionDataArrayList62=new ArrayList<>();
        // Questions 62 to 72 all use one four-level scale, "Nil", "Low", "Moderate" and
        // "Aggressive". Only the two lower levels pass "R" with the label "Challenges"; the two
        // higher levels are bare. That makes eleven questions with this layout, each with its own
        // list.
        optionDataArrayList62.add(new OptionData("Nil","R","","Challenges","",""));
        optionDataArrayList62.add(new OptionData("Low","R","","Challenges","",""));
        // "Moderate" and "Aggressive" pass empty strings for every argument after the display
        // text, so on this scale only the "Nil" and "Low" answers carry a follow-up label.
        optionDataArrayList62.add(new OptionData("Moderate","","","","",""));
        optionDataArrayList62.add(new OptionData("Aggressive","","","","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(62,"KIOSK's BC TRANSACTIONS",
                "Customer Account Opening","S","","","",false,false,optionDataArrayList62));
        ArrayList<OptionData> optionDataArrayList63=new ArrayList<>();
        // Question 63 repeats the four-level scale under the same "KIOSK's BC TRANSACTIONS"
        // section string used by questions 62 to 68.
        optionDataArrayList63.add(new OptionData("Nil","R","","Challenges","",""));
        optionDataArrayList63.add(new OptionData("Low","R","","Challenges","",""));
        optionDataArrayList63.add(new OptionData("Moderate","","","","",""));
        optionDataArrayList63.add(new OptionData("Aggressive","","","","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(63,"KIOSK's BC TRANSACTIONS",
                "Aadhaar Seeding","S","","","",false,false,optionDataArrayList63));
        ArrayList<OptionData> optionDataArrayList64=new ArrayList<>();
        optionDataArrayList64.add(new OptionData("Nil","R","","Challenges","",""));
        optionDataArrayList64.add(new OptionData("Low","R","","Challenges","",""));
        optionDataArrayList64.add(new OptionData("Moderate","","","","",""));
        optionDataArrayList64.add(new OptionData("Aggressive","","","","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(64,"KIOSK's BC TRANSACTIONS",
                "RD / FD Account Opening","S","","","",false,false,optionDataArrayList64));
        ArrayList<OptionData> optionDataArrayList65=new ArrayList<>();
        optionDataArrayList65.add(new OptionData("Nil","R","","Challenges","",""));
        optionDataArrayList65.add(new OptionData("Low","R","","Challenges","",""));
        optionDataArrayList65.add(new OptionData("Moderate","","","","",""));
        optionDataArrayList65.add(new OptionData("Aggressive","","","","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(65,"KIOSK's BC TRANSACTIONS",
                "AEPS  Transactions","S","","","",false,false,optionDataArrayList65));
        ArrayList<OptionData> optionDataArrayList66=new ArrayList<>();
        optionDataArrayList66.add(new OptionData("Nil","R","","Challenges","",""));
        optionDataArrayList66.add(new OptionData("Low","R","","Challenges","",""));
        optionDataArrayList66.add(new OptionData("Moderate","","","","",""));
        optionDataArrayList66.add(new OptionData("Aggressive","","","","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(66,"KIOSK's BC TRANSACTIONS",
                "ATM card Txns","S","","","",false,false,optionDataArrayList66));
        ArrayList<OptionData> optionDataArrayList67=new ArrayList<>();
        optionDataArrayList67.add(new OptionData("Nil","R","","Challenges","",""));
        optionDataArrayList67.add(new OptionData("Low","R","","Challenges","",""));
        optionDataArrayList67.add(new OptionData("Moderate","","","","",""));
        optionDataArrayList67.add(new OptionData("Aggressive","","","","",""));

        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(67,"KIOSK's BC TRANSACTIONS",
                " Off US Transactions","S","","","",false,false,optionDataArrayList67));
        ArrayList<OptionData> optionDataArrayList68=new ArrayList<>();
        optionDataArrayList68.add(new OptionData("Nil","R","","Challenges","",""));
        optionDataArrayList68.add(new OptionData("Low","R","","Challenges","",""));
        optionDataArrayList68.add(new OptionData("Moderate","","","","",""));
        optionDataArrayList68.add(new OptionData("Aggressive","","","","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(68,"KIOSK's BC TRANSACTIONS",
                "Fund / Money Transfer","S","","","",false,false,optionDataArrayList68));
        ArrayList<OptionData> optionDataArrayList69=new ArrayList<>();
        // Questions 69 to 72 keep the same scale but pass the section string "KIOSK's BF
        // TRANSACTIONS", which differs from the one used by questions 62 to 68.
        optionDataArrayList69.add(new OptionData("Nil","R","","Challenges","",""));
        optionDataArrayList69.add(new OptionData("Low","R","","Challenges","",""));
        optionDataArrayList69.add(new OptionData("Moderate","","","","",""));
        optionDataArrayList69.add(new OptionData("Aggressive","","","","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(69,"KIOSK's BF TRANSACTIONS",
                "Loan Sourcing","S","","","",false,false,optionDataArrayList69));
        ArrayList<OptionData> optionDataArrayList70=new ArrayList<>();
        optionDataArrayList70.add(new OptionData("Nil","R","","Challenges","",""));
        optionDataArrayList70.add(new OptionData("Low","R","","Challenges","",""));
        optionDataArrayList70.add(new OptionData("Moderate","","","","",""));
        optionDataArrayList70.add(new OptionData("Aggressive","","","","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(70,"KIOSK's BF TRANSACTIONS",
                "NPA Collection","S","","","",false,false,optionDataArrayList70));
        ArrayList<OptionData> optionDataArrayList71=new ArrayList<>();
        optionDataArrayList71.add(new OptionData("Nil","R","","Challenges","",""));
        optionDataArrayList71.add(new OptionData("Low","R","","Challenges","",""));
        optionDataArrayList71.add(new OptionData("Moderate","","","","",""));
        optionDataArrayList71.add(new OptionData("Aggressive","","","","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(71,"KIOSK's BF TRANSACTIONS",
                "Large RD / FD Sourcing","S","","","",false,false,optionDataArrayList71));
        ArrayList<OptionData> optionDataArrayList72=new ArrayList<>();
        optionDataArrayList72.add(new OptionData("Nil","R","","Challenges","",""));
        optionDataArrayList72.add(new OptionData("Low","R","","Challenges","",""));
        optionDataArrayList72.add(new OptionData("Moderate","","","","",""));
        optionDataArrayList72.add(new OptionData("Aggressive","","","","",""));
        // Question 72's constructor call spreads its arguments over two lines, but the argument
        // order and values follow the same layout as every other question.
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(72,"KIOSK's BF TRANSACTIONS",
                "Non-Kiosk-, Branch Customer Services ( Aadhaar, Insurance, APY, etc)","S","","",
                "",false,false,optionDataArrayList72));
        // Question 73 opens "BANK SUPPORT & MONITORING" with a free-text entry: an empty option
        // list and type code "T".
        ArrayList<OptionData> optionDataArrayList73=new ArrayList<>();
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(73,"BANK SUPPORT & MONITORING",
                "Average No. of days of Activating Customer Account","T","","","",false,false,optionDataArrayList73));
        ArrayList<OptionData> optionDataArrayList74=new ArrayList<>();
        // Question 74 reverses the pattern of the scale above. The best level, "Good", is bare,
        // while "Average" and "Poor" pass "R" and "Challenges".
        optionDataArrayList74.add(new OptionData("Good","","","","",""));
        optionDataArrayList74.add(new OptionData("Average","R","","Challenges","",""));
        optionDataArrayList74.add(new OptionData("Poor","R","","Challenges","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(74,"BANK SUPPORT & MONITORING",
                "Level of Support by Link Branch /RBO","S","","","",false,false,optionDataArrayList74));
        ArrayList<OptionData> optionDataArrayList75=new ArrayList<>();
        // For question 75, "Yes" is bare and only "No" carries "R" and "Challenges".
        optionDataArrayList75.add(new OptionData("Yes","","","","",""));
        optionDataArrayList75.add(new OptionData("No","R","","Challenges","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(75,"BANK SUPPORT & MONITORING",
                "Interval of Visits by Bank Official &  recorded in visit book","S","","","",false,false,optionDataArrayList75));
        ArrayList<OptionData> optionDataArrayList76=new ArrayList<>();
        // Question 76 lists six visit intervals, from "Weekly" to "Irregular", with no follow-up
        // on any of them.
        optionDataArrayList76.add(new OptionData("Weekly","","","","",""));
        optionDataArrayList76.add(new OptionData("Monthly","","","","",""));
        optionDataArrayList76.add(new OptionData("Quarterly","","","","",""));
        optionDataArrayList76.add(new OptionData("Halfyearly","","","","",""));
        optionDataArrayList76.add(new OptionData("Yearly","","","","",""));
        optionDataArrayList76.add(new OptionData("Irregular","","","","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(76,"BANK SUPPORT & MONITORING",
                "Interval of Visits : ","S","","","",false,false,optionDataArrayList76));
        // Questions 77 to 81 are free-text entries, each alone in its own section, and each passes
        // a prompt identical to its section string, with an empty option list and type code "T".
        ArrayList<OptionData> optionDataArrayList77=new ArrayList<>();
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(77,"CSP's CHALLENGES wrt BANK",
                "CSP's CHALLENGES wrt BANK","T","","","",false,false,optionDataArrayList77));
        ArrayList<OptionData> optionDataArrayList78=new ArrayList<>();
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(78,"OPERATIONAL ISSUES / COMPLAINTS By CSP",
                "OPERATIONAL ISSUES / COMPLAINTS By CSP","T","","","",false,false,optionDataArrayList78));
        ArrayList<OptionData> optionDataArrayList79=new ArrayList<>();
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(79,"RESOLUTIONS/ TRAININGS  provided by OFFICIAL",
                "RESOLUTIONS/ TRAININGS  provided by OFFICIAL","T","","","",false,false,optionDataArrayList79));
        ArrayList<OptionData> optionDataArrayList80=new ArrayList<>();
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(80,"END CUSTOMER's FEEDBACK wrt CSP",
                "END CUSTOMER's FEEDBACK wrt CSP","T","","","",false,false,optionDataArrayList80));
        ArrayList<OptionData> optionDataArrayList81=new ArrayList<>();
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(81,"AUDITOR's FEEDBACK / OBSERVATIONS / SUGGESTIONS",
                "AUDITOR's FEEDBACK / OBSERVATIONS / SUGGESTIONS","T","","","",false,false,optionDataArrayList81));
        ArrayList<OptionData> optionDataArrayList82=new ArrayList<>();
        // Questions 82 to 84 form the final section. They are the only questions with the type
        // code "M", and each option list ends with a "None" choice. Every choice in these three
        // lists is bare, with all arguments after the display string empty.
        optionDataArrayList82.add(new OptionData("Document Centre","","","","",""));
        optionDataArrayList82.add(new OptionData("Program Letter","","","","",""));
        optionDataArrayList82.add(new OptionData("Training Material","","","","",""));
        optionDataArrayList82.add(new OptionData("Commision Details","","","","",""));
        optionDataArrayList82.add(new OptionData("Services","","","","",""));
        optionDataArrayList82.add(new OptionData("Txn Failure","","","","",""));
        optionDataArrayList82.add(new OptionData("handling","","","","",""));
        optionDataArrayList82.add(new OptionData("None","","","","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(82,"XPRESSO",
                "CSP's awareness of Xpresso's Tools / Processes","M","","","",false,false,optionDataArrayList82));
        ArrayList<OptionData> optionDataArrayList83=new ArrayList<>();
        // Question 83 offers four bare choices, with "None" last as in questions 82 and 84.
        optionDataArrayList83.add(new OptionData("Helpdesk","","","","",""));
        optionDataArrayList83.add(new OptionData("Services Sale","","","","",""));
        optionDataArrayList83.add(new OptionData("eLimit","","","","",""));
        optionDataArrayList83.add(new OptionData("None","","","","",""));
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(83,"XPRESSO",
                "CSP's awareness using Xpresso Mobile App","M","","","",false,false,optionDataArrayList83));
        ArrayList<OptionData> optionDataArrayList84=new ArrayList<>();
        // Question 84 has eight bare choices; the second display string ends with a trailing
        // space, kept exactly as written.
        optionDataArrayList84.add(new OptionData("Recharges","","","","",""));
        optionDataArrayList84.add(new OptionData("Electricity & Gas Bill Pay ","","","","",""));
        optionDataArrayList84.add(new OptionData("Insurance Premium Collection","","","","",""));
        optionDataArrayList84.add(new OptionData("Health Insurance","","","","",""));
        optionDataArrayList84.add(new OptionData("Money Transfer","","","","",""));
        optionDataArrayList84.add(new OptionData("Ticketing","","","","",""));
        optionDataArrayList84.add(new OptionData("PAN Card","","","","",""));
        optionDataArrayList84.add(new OptionData("None","","","","",""));


        // This is the last add, so after it returns the shared list holds 84 questions, and the
        // final one, numbered 84, sits at index 83.
        AppGlobal.auditQuestionArrayList.add( new AuditQuestion(84,"XPRESSO",
                "CSP's awareness aware of Xpresso's Services","M","","","",false,false,optionDataArrayList84));

    }
}
